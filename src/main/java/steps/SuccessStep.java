/*
 * then wraps the fetched value in an already-completed task, so the next step of the chain runs at
 * once with the same value.
 */
package steps;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** A step of the remote-config fetch chain (kind 7): hands the fetched values on to activation. */
public final class SuccessStep implements SuccessContinuation<Object, Object> {
    public final int kind;

    public SuccessStep(int kind) {
        this.kind = kind;
    }

    @Override
    public Task<Object> then(Object fetched) {
        return Tasks.forResult(fetched);
    }
}
