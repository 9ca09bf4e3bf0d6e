/*
 * Keeps one listener per outstanding permission request, keyed by a request code this helper
 * issues. request answers at once when every permission is already held, and otherwise stores the
 * listener and asks the system. The activity must pass its onRequestPermissionsResult arguments
 * here. Both methods are synchronized on the class, which guards the map and the counter.
 */
package app.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import permissions.PermissionListener;

/**
 * Asks for runtime permissions and tells the listener: at once when all are held, otherwise when
 * the activity hands the answer to onRequestPermissionsResult.
 */
public final class PermissionHelper {
    private static final SparseArray<PermissionListener> pending = new SparseArray<>();
    private static int nextRequestCode = 0x5000;

    public static synchronized void request(Activity activity, String[] permissions, PermissionListener listener) {
        // With an empty permissions array the loop never runs, so the listener is told granted.
        boolean granted = true;
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            listener.onGranted();
            return;
        }
        // Codes count up from 0x5000, one for each request that actually reaches the system.
        int requestCode = nextRequestCode++;
        pending.put(requestCode, listener);
        activity.requestPermissions(permissions, requestCode);
    }

    public static synchronized void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionListener listener = pending.get(requestCode);
        // Codes this helper never issued, or has already answered, are ignored.
        if (listener == null) {
            return;
        }
        pending.remove(requestCode);
        // An empty result, as when the request was interrupted, counts as denied. Otherwise every
        // entry must be granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onGranted();
        } else {
            listener.onDenied();
        }
    }
}
