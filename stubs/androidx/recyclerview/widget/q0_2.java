// Stand-in for androidx.recyclerview.widget.RecyclerView.Adapter under its renamed form q0_2, as this app calls it:
// a = getItemCount, c = getItemViewType, d = onAttachedToRecyclerView, e = onBindViewHolder, f = onCreateViewHolder,
// field a = the observable whose calls (b changed, c moved, d range changed, e inserted) make the list rebind.
package androidx.recyclerview.widget;

public abstract class q0_2 {
    public final RecyclerView.AdapterDataObservable a = new RecyclerView.AdapterDataObservable();

    public abstract int a();

    public int c(int position) {
        return 0;
    }

    public void d(RecyclerView recyclerView) {
    }

    public abstract void e(r1_2 holder, int position);

    public abstract r1_2 f(RecyclerView parent, int viewType);
}
