/*
 * Handles server responses, with the index choosing the behavior. Index 0 logs the result of the
 * rating-email request for an InboxTabFragment. Index 1 logs the result of a server-side fax
 * delete under the log tag of the given Tagged. Any other index handles a pulled-fax response.
 * Only index 0 passes errors on to the interface's default onError; index 1 only logs the failure,
 * and other indexes ignore errors.
 */
package app.fax.sendtab;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.LogTag;
import app.analytics.Tagged;
import app.fax.background.FaxTask;
import notifications.IncomingFaxHandler;
import app.billing2.ServerResponseHandler;

public final class JsonCallback implements ServerResponseHandler {
    public final int index;
    public final Tagged faxManager;

    public JsonCallback(Tagged tagged, int index) {
        this.index = index;
        this.faxManager = tagged;
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) throws JSONException {
        int index = this.index;
        Tagged tagged = this.faxManager;
        switch (index) {
            // Index 0 needs faxManager to be an InboxTabFragment; any other Tagged makes this cast
            // throw ClassCastException.
            case 0:
                ((InboxTabFragment) tagged).eventLogger.logEvent(LogTag.inboxTab, AnalyticsEvent.requestRatingEmailSuccess);
                return;
            case 1:
                AnalyticsManager.getInstance().logEvent(tagged.getLogTag(), AnalyticsEvent.deleteFaxOnServerSuccess);
                return;
            default:
                IncomingFaxHandler.logger.logEventWithLabel(LogTag.incomingFaxTask, AnalyticsEvent.handleNotification, "Pull fax success, start SyncFaxesTask.");
                // A response without a faxes key makes getJSONArray throw JSONException, which
                // propagates out of onSuccess before any FaxTask starts. Otherwise the array goes
                // to a new FaxTask(3, array, null), which executes straight away.
                JSONArray jsonArray = jsonObject.getJSONArray("faxes");
                new FaxTask(3, jsonArray, null).execute(new Void[0]);
                return;
        }
    }

    @Override
    public final void onError(Exception exception) {
        int index = this.index;
        Tagged tagged = this.faxManager;
        switch (index) {
            case 0:
                ((InboxTabFragment) tagged).eventLogger.logEvent(LogTag.inboxTab, AnalyticsEvent.requestRatingEmailFailed);
                ServerResponseHandler.super.onError(exception);
                return;
            case 1:
                AnalyticsManager.getInstance().logEvent(tagged.getLogTag(), AnalyticsEvent.deleteFaxOnServerFailed);
                return;
            default:
                return;
        }
    }
}
