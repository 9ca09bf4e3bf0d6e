// Stand-in for androidx.recyclerview.widget.RecyclerView as this app calls it: a linear list that makes a holder for each
// row of its adapter and binds it, and binds again when the adapter reports a change. No scrolling or recycling logic.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends LinearLayout here; the real RecyclerView extends ViewGroup and places rows through its
 * layout manager.
 */
public class RecyclerView extends LinearLayout {
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private LinearLayoutManager layoutManager;

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observable.views.remove(this);
        }
        removeAllViews();
        holders.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observable.views.add(this);
            adapter.onAttachedToRecyclerView(this);
            bindRows();
        }
    }

    public Adapter getAdapter() {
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
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    void bindRows() {
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            int viewType = adapter.getItemViewType(position);
            ViewHolder holder = position < holders.size() ? holders.get(position) : null;
            if (holder == null || holder.viewType != viewType) {
                ViewHolder created = adapter.onCreateViewHolder(this, viewType);
                created.viewType = viewType;
                if (holder == null) {
                    holders.add(created);
                    addView(created.itemView);
                } else {
                    holders.set(position, created);
                    removeViewAt(position);
                    addView(created.itemView, position);
                }
                holder = created;
            }
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
        }
        while (holders.size() > count) {
            ViewHolder removed = holders.remove(holders.size() - 1);
            removed.position = -1;
            removeView(removed.itemView);
        }
    }

    /** Stand-in for RecyclerView.Adapter as this app calls it: each change it reports makes the list rebind. */
    public abstract static class Adapter {
        final AdapterDataObservable observable = new AdapterDataObservable();

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(RecyclerView parent, int viewType);

        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        /**
         * Rebinds every row here; the real call records a single move and animates it.
         */
        public final void notifyItemMoved(int fromPosition, int toPosition) {
            observable.notifyChanged();
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            observable.notifyChanged();
        }

        public final void notifyItemInserted(int position) {
            observable.notifyChanged();
        }
    }

    /** Stand-in for RecyclerView.AdapterDataObservable as this app calls it. */
    static final class AdapterDataObservable {
        final List<RecyclerView> views = new ArrayList<>();

        void notifyChanged() {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.bindRows();
            }
        }
    }

    /** Stand-in for RecyclerView.ViewHolder as this app calls it. */
    public static class ViewHolder {
        public final View itemView;
        int position = -1;
        int viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /**
         * All three positions are the same here; in the real holder they can differ while adapter
         * updates are pending.
         */
        public final int getAdapterPosition() {
            return position;
        }

        public final int getLayoutPosition() {
            return position;
        }

        public final int getBindingAdapterPosition() {
            return position;
        }
    }
}
