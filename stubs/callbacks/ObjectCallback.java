// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener under the name
// callbacks.ObjectCallback, as this app calls it.
package callbacks;

public interface ObjectCallback {
    void onRefresh();
}
