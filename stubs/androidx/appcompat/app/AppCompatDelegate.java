// Stand-in for androidx.appcompat.app.AppCompatDelegate as this app calls it.
package androidx.appcompat.app;

public final class AppCompatDelegate {
    private static boolean compatVectorFromResourcesEnabled;

    private AppCompatDelegate() {}

    /**
     * Stored, never read, unlike appcompat.
     */
    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
        compatVectorFromResourcesEnabled = enabled;
    }
}
