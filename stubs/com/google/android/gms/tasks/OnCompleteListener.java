// Stand-in for Play services OnCompleteListener as this app calls it.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
