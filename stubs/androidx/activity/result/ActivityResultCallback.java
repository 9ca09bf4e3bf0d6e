// Stand-in for androidx.activity.result.ActivityResultCallback as this app calls it.
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onResult(O result);
}
