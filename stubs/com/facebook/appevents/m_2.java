// Stand-in for lifecycle's LegacySavedStateHandleController, moved into this package, as this app calls it (reached only from unused library code).
package com.facebook.appevents;

public final class m_2 {
    public static void a(Object viewModel, Object registry, Object lifecycle) {
    }
}
