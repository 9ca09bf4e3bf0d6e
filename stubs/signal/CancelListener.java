// Stand-in for AndroidX's CancellationSignal.OnCancelListener (with AppCompat's scroll indicator hook) as this app's dead library code names it: a plain declaration.
package signal;

import androidx.core.widget.NestedScrollView;

public interface CancelListener {
    void cancelAnimator();

    void attachScrollViews(NestedScrollView scrollView);
}
