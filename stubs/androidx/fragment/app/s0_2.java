// Stand-in for androidx.fragment.app.FragmentManager under its renamed form s0_2 (I = isLoggingEnabled), as this app calls it.
package androidx.fragment.app;

public final class s0_2 {
    private s0_2() {}

    public static boolean I(int level) {
        return FragmentManager.isLoggingEnabled(level);
    }
}
