// Stand-in for Play services TaskCompletionSource as this app calls it.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        // A plain IllegalStateException; Play services throws its subclass
        // DuplicateTaskCompletionException.
        if (!task.complete(result, null, false)) throw new IllegalStateException("Task is already complete");
    }

    public void setException(Exception e) {
        if (!task.complete(null, e, false)) throw new IllegalStateException("Task is already complete");
    }
}
