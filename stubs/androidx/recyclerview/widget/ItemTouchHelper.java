// Stand-in for androidx.recyclerview.widget.ItemTouchHelper as this app calls it: reports a swipe or a drag of a row to its
// callback when asked (startSwipe, startDrag), within the callback's movement flags. No touch tracking.
package androidx.recyclerview.widget;

import android.graphics.Canvas;

public class ItemTouchHelper {
    final Callback callback;
    RecyclerView recyclerView;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Swipes the row away if the callback allows swiping; the callback's onSwiped decides what follows. */
    public void startSwipe(RecyclerView.ViewHolder viewHolder) {
        if (recyclerView != null && (callback.getMovementFlags() & 0xff00) != 0) {
            callback.onSwiped(viewHolder);
        }
    }

    /** Drops the dragged row on the target row if the callback allows dragging; true when the callback took the move. */
    public boolean startDrag(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return recyclerView != null && (callback.getMovementFlags() & 0xff0000) != 0 && callback.onMove(viewHolder, target);
    }

    /** Stand-in for ItemTouchHelper.Callback as this app calls it: the movement flags, onMove and onSwiped without the RecyclerView or direction argument. */
    public abstract static class Callback {
        public abstract int getMovementFlags();

        public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                int actionState, boolean isCurrentlyActive) {
            // Sets only translation here; the real default also raises the active row's elevation.
            viewHolder.itemView.setTranslationX(dX);
            viewHolder.itemView.setTranslationY(dY);
        }

        public abstract boolean onMove(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder);
    }
}
