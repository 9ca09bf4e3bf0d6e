// Stand-in for androidx.appcompat.widget.Toolbar as this app calls it (a horizontal bar of child views).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * No title, navigation or menu, unlike appcompat's.
 */
public class Toolbar extends LinearLayout {
    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
