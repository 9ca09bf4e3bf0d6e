// Stand-in for Firebase Remote Config's ConfigFetchHandler as this app calls it (reached only from unused library code).
package config;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public final class FetchHandler {
    public final MetadataStore metadata;

    public FetchHandler(MetadataStore metadata) {
        this.metadata = metadata;
    }

    /** There is no server: nothing is fetched. */
    public Task<Object> fetch(long minimumFetchInterval, Task cached, Map<String, String> headers) {
        return Tasks.forResult(null);
    }
}
