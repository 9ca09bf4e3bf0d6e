package tasks;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.LogTag;
import app.billing2.ServerApi;
import app.fax.sendtab.JsonCallback;

/** Started by a "fax" push message: pulls the new faxes from the server and stores them. */
public final class FaxSyncTask {
    public final String action;

    public FaxSyncTask(String action) {
        this.action = action;
    }

    public void execute() {
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.incomingFaxTask, AnalyticsEvent.handleNotification, "Pull fax: " + action);
        ServerApi.pullFax(new JsonCallback(null, 2));
    }
}
