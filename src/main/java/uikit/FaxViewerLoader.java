/*
 * Sends one broadcast to the object this receiver was built for. A FaxViewer target always gets a
 * background reload. Any other target is handled by kind, and the target is cast to the type that
 * kind expects.
 */
package uikit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.syveza.fax.views.FaxViewer;

import app.analytics.RatingManager;
import app.fax.sendtab.InboxTabFragment;
import app.listeners.FaxViewerLoadTask;

/**
 * Broadcast receiver of several screens, picked by kind: 8 the inbox refreshes its list; 9 the
 * Galaxy Store's answer to an in-app review request (whether a review may be shown, and its link).
 * With a FaxViewer as target it reloads the shown fax from the database and redraws it.
 */
public class FaxViewerLoader extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public FaxViewerLoader(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This check runs before the switch, so kind is ignored for a FaxViewer. The load runs on
        // AsyncTask's shared executor, off the main thread.
        if (target instanceof FaxViewer) {
            AsyncTask.execute(new FaxViewerLoadTask(this, 0));
            return;
        }
        switch (kind) {
            // Kind 8 assumes an InboxTabFragment target and kind 9 assumes a RatingManager; any
            // other target here throws ClassCastException.
            case 8:
                ((InboxTabFragment) target).refreshFaxState();
                return;
            case 9: {
                RatingManager manager = (RatingManager) target;
                // A missing extra leaves the flag false and the link null.
                manager.samsungReviewReady = intent.getBooleanExtra("hasAuthority", false);
                manager.samsungStoreUrl = intent.getStringExtra("deeplinkUri");
                return;
            }
            default:
        }
    }
}
