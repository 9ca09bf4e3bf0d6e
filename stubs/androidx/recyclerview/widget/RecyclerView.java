// Stand-in for androidx.recyclerview.widget.RecyclerView as this app calls it: a linear list that makes a holder for each
// row of its adapter and binds it, and binds again when the adapter reports a change. No scrolling or recycling logic.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    private final List<r1_2> holders = new ArrayList<>();
    private q0_2 adapter;
    private LinearLayoutManager layoutManager;

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(q0_2 adapter) {
        if (this.adapter != null) {
            this.adapter.a.views.remove(this);
        }
        removeAllViews();
        holders.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.a.views.add(this);
            adapter.d(this);
            bindRows();
        }
    }

    public q0_2 getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        setOrientation(layoutManager.orientation == LinearLayoutManager.HORIZONTAL ? HORIZONTAL : VERTICAL);
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** The holder of the row at this position, or null. */
    public r1_2 findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    void bindRows() {
        int count = adapter.a();
        for (int position = 0; position < count; position++) {
            int viewType = adapter.c(position);
            r1_2 holder = position < holders.size() ? holders.get(position) : null;
            if (holder == null || holder.viewType != viewType) {
                r1_2 created = adapter.f(this, viewType);
                created.viewType = viewType;
                if (holder == null) {
                    holders.add(created);
                    addView(created.a);
                } else {
                    holders.set(position, created);
                    removeViewAt(position);
                    addView(created.a, position);
                }
                holder = created;
            }
            holder.position = position;
            adapter.e(holder, position);
        }
        while (holders.size() > count) {
            r1_2 removed = holders.remove(holders.size() - 1);
            removed.position = -1;
            removeView(removed.a);
        }
    }

    /** Stand-in for RecyclerView.AdapterDataObservable as this app calls it. */
    public static final class AdapterDataObservable {
        final List<RecyclerView> views = new ArrayList<>();

        /** notifyDataSetChanged */
        public void b() {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.bindRows();
            }
        }

        /** notifyItemMoved */
        public void c(int fromPosition, int toPosition) {
            b();
        }

        /** notifyItemRangeChanged */
        public void d(int positionStart, int itemCount) {
            b();
        }

        /** notifyItemInserted */
        public void e(int position) {
            b();
        }
    }
}
