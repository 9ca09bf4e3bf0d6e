// Stand-in for androidx.activity.result.ActivityResultCallback under the name app.result.ResultCallback, as this app calls it.
package app.result;

public interface ResultCallback extends androidx.activity.result.ActivityResultCallback<Object> {
}
