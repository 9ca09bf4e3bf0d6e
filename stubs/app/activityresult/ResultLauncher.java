// Stand-in for androidx.activity.result.ActivityResultLauncher under the name app.activityresult.ResultLauncher, as this app calls it.
// This is the launcher that registerForActivityResult returns: it starts the contract's intent through the host activity and
// hands the parsed result to the callback.
package app.activityresult;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;

public final class ResultLauncher<I> extends ActivityResultLauncher<I> {
    private final Object host;
    private final ActivityResultContract<I, ?> contract;
    private final ActivityResultCallback callback;

    public ResultLauncher(Object host, ActivityResultContract<I, ?> contract, ActivityResultCallback<?> callback) {
        this.host = host;
        this.contract = contract;
        this.callback = callback;
    }

    @Override
    public void launch(I input) {
        ComponentActivity activity = host instanceof Fragment ? ((Fragment) host).requireActivity() : (ComponentActivity) host;
        activity.startForResult(this, contract.createIntent(activity, input));
    }

    @SuppressWarnings("unchecked")
    public void dispatchResult(int resultCode, Intent data) {
        callback.onResult(contract.parseResult(resultCode, data));
    }
}
