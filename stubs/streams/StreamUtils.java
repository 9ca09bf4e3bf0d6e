// Stand-in for Glide's Preconditions (streams.StreamUtils) as this app's library code names it.
package streams;

public final class StreamUtils {
    private StreamUtils() {
    }

    public static Object checkNotNull(Object arg) {
        if (arg == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return arg;
    }
}
