// Stand-in for an Amazon IAP SDK internal as this app calls it (reached only from unused library code).
package checks;

public final class StreamUtils {
    public static void requireNonNull(Object value, String name) {
        if (value == null) throw new IllegalArgumentException(name + " must not be null");
    }
}
