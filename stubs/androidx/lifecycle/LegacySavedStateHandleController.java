// Stand-in for lifecycle's LegacySavedStateHandleController as this app calls it (reached only from unused library code).
package androidx.lifecycle;

public final class LegacySavedStateHandleController {
    /**
     * Empty here; the real method attaches the model's saved-state handle to the registry and
     * lifecycle.
     */
    public static void attachHandleIfNeeded(Object viewModel, Object registry, Object lifecycle) {
    }
}
