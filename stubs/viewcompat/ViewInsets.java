// Stand-in for AndroidX's ViewCompat window insets calls as this app's dead library code names it: a plain declaration.
package viewcompat;

import android.view.View;

/**
 * Unlike ViewCompat, neither call reaches the view.
 */
public final class ViewInsets {
    private ViewInsets() {}

    public static WindowInsetsState applyInsets(View view, WindowInsetsState insets) {
        return insets;
    }

    public static WindowInsetsState dispatchInsets(View view, WindowInsetsState insets) {
        return insets;
    }
}
