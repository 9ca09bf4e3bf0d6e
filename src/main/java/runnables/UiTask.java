/*
 * Refreshes the inbox list after a swipe delete by redrawing all of its rows.
 */
package runnables;

import app.fax.sendtab.SwipeToDeleteCallback;

/** Runs on the UI thread after a swipe delete (kind 4): the inbox list shows the list without the fax. */
public final class UiTask implements Runnable {
    public final int position;
    public final int kind;
    public final SwipeToDeleteCallback callback;

    public UiTask(int position, int kind, SwipeToDeleteCallback callback) {
        this.position = position;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Does nothing while the host has no adapter yet; otherwise the whole list is rebound, not
        // just the removed row.
        if (callback.host.adapter != null) {
            callback.host.adapter.notifyDataSetChanged();
        }
    }
}
