// Stand-in for kotlinx-coroutines' CoroutineScope.isActive (app.coroutine.CoroutineUtils) as this app's cropper code
// calls it; hands on to kotlinx-coroutines.
package app.coroutine;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static boolean isActive(CoroutineScope scope) {
        return CoroutineScopeKt.isActive(scope);
    }
}
