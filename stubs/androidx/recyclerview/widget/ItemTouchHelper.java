// Stand-in for androidx.recyclerview.widget.ItemTouchHelper as this app calls it: reports a swipe or a drag of a row to its
// callback when asked (startSwipe, startDrag), within the callback's movement flags. No touch tracking.
package androidx.recyclerview.widget;

public class ItemTouchHelper {
    final z_2 callback;
    RecyclerView recyclerView;

    public ItemTouchHelper(z_2 callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Swipes the row away if the callback allows swiping; the callback's onSwiped decides what follows. */
    public void startSwipe(r1_2 viewHolder) {
        if (recyclerView != null && (callback.e() & 0xff00) != 0) {
            callback.o(viewHolder);
        }
    }

    /** Drops the dragged row on the target row if the callback allows dragging; true when the callback took the move. */
    public boolean startDrag(r1_2 viewHolder, r1_2 target) {
        return recyclerView != null && (callback.e() & 0xff0000) != 0 && callback.k(viewHolder, target);
    }
}
