/*
 * Converts between the 1-based int form of an enum and its 0-based ordinal: values(3) gives {1, 2,
 * 3} and ordinal(1) gives 0.
 */
package enums;

/** Helpers for enums kept as ints: value v stands for the constant of ordinal v - 1. */
public final class EnumSupport {
    private EnumSupport() {}

    /** The values of an enum with n constants: 1..n. */
    public static int[] values(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) values[i] = i + 1;
        return values;
    }

    public static int ordinal(int v) {
        return v - 1;
    }
}
