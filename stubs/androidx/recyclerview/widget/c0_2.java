// Stand-in for androidx.recyclerview.widget.ItemTouchHelper under its renamed form c0_2 (h = attachToRecyclerView), as
// this app calls it.
package androidx.recyclerview.widget;

public class c0_2 extends ItemTouchHelper {
    public c0_2(z_2 callback) {
        super(callback);
    }

    public void h(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
