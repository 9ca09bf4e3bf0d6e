// Stand-in for kotlinx.coroutines' CancellableContinuation as this app's unused Task.await listener names it: a plain declaration.
package continuations;

public interface PendingContinuation {
    boolean cancel(Throwable cause);

    void resumeWith(Object result);
}
