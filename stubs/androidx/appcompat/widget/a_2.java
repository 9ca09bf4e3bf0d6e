// Stand-in for the compiler-made helper class that this app's code calls under this name.
package androidx.appcompat.widget;

public final class a_2 {
    private a_2() {}

    /** Map capacity for n entries: n * 4 / 3 + 1 as the callers pass it. */
    public static int z(int n, int multiplier, int divisor, int add) {
        return n * multiplier / divisor + add;
    }
}
