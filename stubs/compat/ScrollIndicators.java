// Stand-in for AppCompat's AlertController scroll indicator update as this app's dead library code names it: a plain declaration.
package compat;

import android.view.View;
import androidx.core.widget.NestedScrollView;

public final class ScrollIndicators {
    private ScrollIndicators() {}

    /**
     * Does nothing, where AppCompat's dialog shows or hides each indicator by whether the view can
     * scroll that way.
     */
    public static void update(NestedScrollView scrollView, View top, View bottom) {
    }
}
