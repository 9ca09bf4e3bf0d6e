// Stand-in for AndroidX's CancellationSignal.OnCancelListener as this app's dead library code names it: a plain declaration.
package app.cancel;

public interface CancelListener {
    void cancel();
}
