/*
 * Static helpers with no state: an integer capacity formula, an append that returns the builder's
 * whole text, and a guard that lets only null through.
 */
package androidx.appcompat.widget;

/** Helpers of the app: a map capacity, a string append and the check of a cast to a class that is gone. */
public final class a_2 {
    private a_2() {}

    /** Map capacity for n entries: n * 4 / 3 + 1 as the callers pass it. */
    public static int mapCapacity(int n, int multiplier, int divisor, int add) {
        // Integer division truncates. For example, n = 10 with 4, 3, 1 gives 40 / 3 = 13, plus 1
        // is 14.
        return n * multiplier / divisor + add;
    }

    public static String m(String s, StringBuilder sb) {
        return sb.append(s).toString();
    }

    /** The value was cast to a class that is gone, so only null may pass. */
    public static void v(Object value) {
        // Any non-null value throws, naming its runtime class.
        if (value != null) throw new ClassCastException(value.getClass().getName() + " is not of the removed class");
    }
}
