// Stand-in for kotlinx.coroutines' CancellableContinuationImpl as this app's unused Task.await listener names it: a plain declaration.
package continuations;

/**
 * cancel always answers false and resumeWith drops its result, whereas the kotlinx.coroutines
 * implementation cancels or resumes the suspended coroutine.
 */
public class PendingContinuationImpl implements PendingContinuation {
    @Override
    public boolean cancel(Throwable cause) {
        return false;
    }

    @Override
    public void resumeWith(Object result) {
    }
}
