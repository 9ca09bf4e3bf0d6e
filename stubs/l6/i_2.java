// Stand-in for Amazon IAP's argument checks as this app calls them.
package l6;

public final class i_2 {
    private i_2() {
    }

    public static boolean c(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static void d(String value, String name) {
        if (c(value)) throw new IllegalArgumentException(name + " must not be null or empty");
    }
}
