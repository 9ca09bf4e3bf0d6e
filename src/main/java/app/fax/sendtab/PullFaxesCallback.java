package app.fax.sendtab;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.AnalyticsEvent;
import app.billing2.ServerResponseHandler;
import app.fax.background.FaxTask;
import com.syveza.fax.network.ServerRequestException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Callback for pulling faxes from the server.
public final class PullFaxesCallback implements ServerResponseHandler {
    /**
     * Both fields hold an InboxTabFragment: owner supplies the analytics logger and log tag, inbox
     * receives the synced faxes and owns the refresh indicator.
     */
    public final InboxTabFragment owner;
    public final InboxTabFragment inbox;

    public PullFaxesCallback(InboxTabFragment owner, InboxTabFragment inbox) {
        this.owner = owner;
        this.inbox = inbox;
    }

    @Override
    public final void onSuccess(JSONObject response) throws JSONException {
        // Log the success of the fax pull request for analytics
        owner.eventLogger.logEvent(owner.getLogTag(), AnalyticsEvent.pullFaxSuccess);
        // Throws JSONException when "faxes" is absent or not an array, and nothing after this line
        // runs then.
        JSONArray faxesArray = response.getJSONArray("faxes");
        owner.eventLogger.logEvent(owner.getLogTag(), AnalyticsEvent.startSyncFaxesTask);
        // Starts the FaxTask to synchronize faxes
        FaxTask faxTask = new FaxTask(3, faxesArray, inbox);
        faxTask.execute();
        // Stops the refreshing indicator if it's active
        SwipeRefreshLayout refreshLayout = inbox.refreshLayout;
        // refreshLayout stays null until setupListView has built the list, so it must be checked.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Only logs the failure.
     */
    @Override
    public final void onError(Exception exception) {
        // Logs the error event for analytics
        owner.eventLogger.logEventWithLabel(owner.getLogTag(), AnalyticsEvent.pullFaxOnFailedStatus, String.format("Pull fax failed: %s", exception.toString()));
    }

    @Override
    public final void onResult(String status, JSONObject result, ServerRequestException exception) {
        // A null exception is formatted as "null".
        owner.eventLogger.logEventWithLabel(owner.getLogTag(), AnalyticsEvent.pullFaxOnFailureOrOtherStatuses, String.format("Pull fax failed: %s", exception));
        // Stops the refreshing indicator if it's active
        SwipeRefreshLayout refreshLayout = inbox.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
