// Stand-in for androidx.activity.result.ActivityResultCallback under the name callbacks.ResultCallback, as this app calls it.
package callbacks;

public interface ResultCallback extends androidx.activity.result.ActivityResultCallback<Object> {
}
