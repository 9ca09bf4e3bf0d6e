// Stand-in for androidx.cardview.widget.CardView as this app calls it (a = the view's own setPadding).
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * setPadding is not overridden, so it pads as in FrameLayout, whereas CardView ignores it.
 */
public class CardView extends FrameLayout {
    public final Rect mContentPadding = new Rect();
    public final Rect mShadowBounds = new Rect();

    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void a(CardView cardView, int left, int top, int right, int bottom) {
        cardView.setPaddingDirect(left, top, right, bottom);
    }

    private void setPaddingDirect(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }
}
