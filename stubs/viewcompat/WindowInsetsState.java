// Stand-in for AndroidX's WindowInsetsCompat as this app's dead library code names it: a plain declaration.
package viewcompat;

/**
 * Insets always read 0, never consumed.
 */
public class WindowInsetsState {
    public final Impl impl = new Impl();

    public int left() {
        return 0;
    }

    public int top() {
        return 0;
    }

    public int right() {
        return 0;
    }

    public int bottom() {
        return 0;
    }

    public static class Impl {
        public boolean isConsumed() {
            return false;
        }
    }
}
