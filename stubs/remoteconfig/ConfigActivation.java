// Stand-in for Firebase Remote Config's activate step as this app calls it: nothing was fetched, so nothing is activated.
package remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigActivation implements SuccessContinuation<Object, Object> {
    public final RemoteConfig config;

    public ConfigActivation(RemoteConfig config) {
        this.config = config;
    }

    @Override
    public Task<Object> then(Object fetched) {
        return Tasks.forResult(Boolean.FALSE);
    }
}
