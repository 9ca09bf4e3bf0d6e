// Stand-in for androidx.recyclerview.widget.ItemTouchHelper.Callback under its renamed form z_2, as this app calls it:
// e = movement flags, g = onChildDraw, k = onMove, o = onSwiped.
package androidx.recyclerview.widget;

import android.graphics.Canvas;

public abstract class z_2 {
    public abstract int e();

    public void g(Canvas canvas, RecyclerView recyclerView, r1_2 viewHolder, float dX, float dY, int actionState,
            boolean isCurrentlyActive) {
        viewHolder.a.setTranslationX(dX);
        viewHolder.a.setTranslationY(dY);
    }

    public abstract boolean k(r1_2 viewHolder, r1_2 target);

    public abstract void o(r1_2 viewHolder);
}
