// Stand-in for androidx.activity.result.ActivityResultLauncher as this app calls it: the launcher that
// registerForActivityResult returns; it starts the contract's intent through the host activity and hands the parsed
// result to the callback.
package androidx.activity.result;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;

/**
 * Concrete here; androidx's is abstract and also offers unregister and launch with options.
 */
public class ActivityResultLauncher<I> {
    private final Object host;
    private final ActivityResultContract<I, ?> contract;
    private final ActivityResultCallback callback;

    public ActivityResultLauncher(Object host, ActivityResultContract<I, ?> contract, ActivityResultCallback<?> callback) {
        this.host = host;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(I input) {
        ComponentActivity activity = host instanceof Fragment ? ((Fragment) host).requireActivity() : (ComponentActivity) host;
        activity.startForResult(this, contract.createIntent(activity, input));
    }

    @SuppressWarnings("unchecked")
    public void dispatchResult(int resultCode, Intent data) {
        callback.onResult(contract.parseResult(resultCode, data));
    }
}
