// Stand-in for androidx.activity.result.ActivityResultCallback under the name results.ResultCallback, as this app calls it.
package results;

public interface ResultCallback extends androidx.activity.result.ActivityResultCallback<Object> {
}
