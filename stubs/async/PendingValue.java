// Stand-in for kotlinx-coroutines' Deferred (getCompleted) as this app's dead library code names it: a plain declaration.
package async;

public interface PendingValue {
    Object completedValue();
}
