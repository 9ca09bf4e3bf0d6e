// Stand-in for Play Core's remote request task as this app calls it: kind 0 runs the request, any
// other kind is a request the absent service fails.
package app.remote;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.ReviewException;

public final class RemoteTask implements Runnable {
    public final Object owner;
    public final TaskCompletionSource source;
    public final Object value;
    public final int kind;

    public RemoteTask(Object owner, TaskCompletionSource source, Object value, int kind) {
        this.owner = owner;
        this.source = source;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((Runnable) value).run();
            return;
        }
        try {
            source.setException(new ReviewException());
        } catch (IllegalStateException alreadyComplete) {
            // Completed elsewhere first.
        }
    }
}
