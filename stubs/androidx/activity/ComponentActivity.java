// Stand-in for androidx.activity.ComponentActivity as this app calls it: an Activity with the activity-result API.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

public class ComponentActivity extends Activity {
    private static int nextRequestCode = 0x40000000;
    private final SparseArray<ActivityResultLauncher<?>> pendingResults = new SparseArray<>();

    /**
     * Registering works at any time here, whereas androidx throws IllegalStateException when a
     * LifecycleOwner registers after reaching STARTED.
     */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract,
            ActivityResultCallback<? super O> callback) {
        return new ActivityResultLauncher<>(this, contract, callback);
    }

    public void startForResult(ActivityResultLauncher<?> launcher, Intent intent) {
        int requestCode = nextRequestCode++;
        pendingResults.put(requestCode, launcher);
        startActivityForResult(intent, requestCode);
    }

    /** Hands a result to the launcher that asked for it; false when no launcher did. */
    public boolean dispatchLauncherResult(int requestCode, int resultCode, Intent data) {
        ActivityResultLauncher<?> launcher = pendingResults.get(requestCode);
        if (launcher == null) {
            return false;
        }
        pendingResults.remove(requestCode);
        launcher.dispatchResult(resultCode, data);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!dispatchLauncherResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
