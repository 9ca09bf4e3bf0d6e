// Stand-in for Firebase Remote Config's fetch step as this app calls it: there is no server, so the fetch brings nothing.
package fetchtask;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configfetch.FetchHandler;

import java.util.Map;

public final class FetchContinuation implements Continuation<Object, Task<Object>> {
    public final FetchHandler handler;
    public final long minimumFetchInterval;
    public final Map<String, String> headers;

    public FetchContinuation(FetchHandler handler, long minimumFetchInterval, Map<String, String> headers) {
        this.handler = handler;
        this.minimumFetchInterval = minimumFetchInterval;
        this.headers = headers;
    }

    @Override
    public Task<Object> then(Task<Object> cached) {
        // The cached task, handler, interval and headers are all ignored here, whereas Firebase's
        // real fetch honours the minimum interval and sends the headers.
        return Tasks.forResult(null);
    }
}
