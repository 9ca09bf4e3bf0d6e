// Stand-in for Play Core's pending-request cleanup as this app calls it.
package app.remote;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingSourceRemover implements OnCompleteListener<Object> {
    public final RemoteServiceManager manager;
    public final TaskCompletionSource source;

    public PendingSourceRemover(RemoteServiceManager manager, TaskCompletionSource source) {
        this.manager = manager;
        this.source = source;
    }

    @Override
    public void onComplete(Task<Object> task) {
        synchronized (manager.lock) {
            manager.pendingSources.remove(source);
        }
    }
}
