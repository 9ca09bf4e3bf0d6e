/*
 * Deletes a swiped inbox fax in two stages handled by the same class. Type 0 runs first and only
 * hands a type 1 copy of itself to AsyncTask's background executor, with the same position,
 * activity and count. The type 1 run logs the swipe and deletes the fax by row id through
 * AppState.worker. It then posts two tasks to the UI thread: one removes the fax from the
 * fragment's list, and one is a UiTask built from the count.
 */
package app.fax.sendtab;

import android.app.Activity;
import android.os.AsyncTask;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.LogTag;
import runnables.UiTask;
import app.support.AppState;

import com.syveza.fax.models.Fax;

import java.util.ArrayList;

public final class DeleteFaxRunnable implements Runnable {
    public final int type;
    public final SwipeToDeleteCallback listener;
    public final int position;
    public final Activity activity;
    /**
     * Holds the adapter position from SwipeToDeleteCallback.onSwiped, which is one more than
     * position, the index into faxList.items.
     */
    public final int count;

    public DeleteFaxRunnable(SwipeToDeleteCallback swipeToDeleteCallback, int position, Activity activity, int count, int type) {
        this.type = type;
        this.listener = swipeToDeleteCallback;
        this.position = position;
        this.activity = activity;
        this.count = count;
    }

    @Override
    public final void run() {
        int uiTaskType = 4;
        int type = this.type;
        SwipeToDeleteCallback swipeToDeleteCallback = this.listener;
        switch (type) {
            case 0:
                int position = this.position;
                Activity activity = this.activity;
                int count = this.count;
                swipeToDeleteCallback.getClass();
                // Runs the same work again as type 1 on a background thread, so fax.save and the
                // database delete happen off the caller's thread.
                AsyncTask.execute(new DeleteFaxRunnable(swipeToDeleteCallback, position, activity, count, 1));
                return;
            default:
                InboxTabFragment inboxTabFragment = swipeToDeleteCallback.host;
                AnalyticsManager analyticsManager = inboxTabFragment.eventLogger;
                LogTag logTag = inboxTabFragment.getLogTag();
                AnalyticsEvent analyticsEvent = AnalyticsEvent.swipeToDeleteFax;
                int inboxIndex = this.position;
                analyticsManager.logEventWithLabel(logTag, analyticsEvent, String.format("Inbox index: %d", Integer.valueOf(inboxIndex)));
                // The index is checked against the list size at run time, because the list can
                // change between the swipe and this background run. For example, position 3 with 3
                // items left logs the event but deletes nothing.
                if (inboxIndex < ((ArrayList) inboxTabFragment.faxList.items).size()) {
                    Fax fax = inboxTabFragment.faxList.getItem(inboxIndex);
                    Long rowId = fax.rowId;
                    fax.save();
                    // Deletes by the row id read above. Only then is the fax removed from the
                    // in-memory list, on the UI thread that reads it, so the list keeps matching
                    // the remaining items.
                    AppState.worker.removeFax(rowId);
                    this.activity.runOnUiThread(() -> ((ArrayList) inboxTabFragment.faxList.items).remove(fax));
                    // Both posts go to the same UI queue in order, so the UiTask runs only after
                    // the fax has left the list.
                    this.activity.runOnUiThread(new UiTask(this.count, uiTaskType, swipeToDeleteCallback));
                    return;
                }
                return;
        }
    }
}
