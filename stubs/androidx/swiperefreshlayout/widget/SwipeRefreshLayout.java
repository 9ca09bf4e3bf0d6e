// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout as this app calls it: a pull (or a call of refresh())
// turns the spinner flag on and calls the listener; setRefreshing sets the flag.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private OnRefreshListener listener;
    private boolean refreshing;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** The user's pull: shows the spinner and asks the listener to refresh. */
    public void refresh() {
        if (refreshing || !isEnabled()) {
            return;
        }
        refreshing = true;
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /** Stand-in for SwipeRefreshLayout.OnRefreshListener as this app calls it. */
    public interface OnRefreshListener {
        void onRefresh();
    }
}
