// Stand-in for Play services OnCanceledListener as this app calls it.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
