package text;

/** Compiler-made string-concatenation outline. */
public final class Strings {
    private Strings() {}

    public static String concat(String a, Object b) {
        return a + b;
    }
}
