// Stand-in for AndroidX's OnApplyWindowInsetsListener as this app's dead library code names it: a plain declaration.
package viewcompat;

import android.view.View;

public interface InsetsListener {
    WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState insets);
}
