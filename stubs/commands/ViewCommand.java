// Stand-in for AndroidX's AccessibilityViewCommand as this app's dead library code names it: a plain declaration.
package commands;

import android.view.View;

public interface ViewCommand {
    boolean swipeDismiss(View view);
}
