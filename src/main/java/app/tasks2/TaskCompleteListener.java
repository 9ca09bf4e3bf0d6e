/*
 * Bridges a Play services Task to a pending continuation, delivering exactly one of three outcomes
 * when the task completes. An exception is checked first and resumes the continuation with a
 * failure. A cancelled task with no exception calls cancel(null), and otherwise the raw result
 * resumes the continuation.
 */
package app.tasks2;

import kotlin.ResultKt;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import continuations.PendingContinuation;
import continuations.PendingContinuationImpl;

// Resumes the waiting continuation once the task finishes.
public final class TaskCompleteListener implements OnCompleteListener
{
    public final PendingContinuation continuation;

    public TaskCompleteListener(PendingContinuationImpl continuation)
    {
        this.continuation = continuation;
    }

    @Override
    public final void onComplete(Task task)
    {
        Exception exception = task.getException();

        if (exception == null)
        {
            if (task.isCanceled())
                continuation.cancel(null);
            else
            {
                continuation.resumeWith(task.getResult());
            }
        }
        else
        {
            continuation.resumeWith(ResultKt.createFailure(exception));
        }
    }
}
