/*
 * Logs the outcome of a test receive call: first an event labelled with the device ID, then a
 * debug entry built from the response's result field.
 */
package app.listeners;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.LogTag;
import app.billing2.ServerResponseHandler;

import com.syveza.fax.models.UserAccount;

import org.json.JSONException;
import org.json.JSONObject;

public final class TestReceiveFaxCallback implements ServerResponseHandler {
  @Override
  public final void onSuccess(JSONObject response) throws JSONException {
    AnalyticsManager.getInstance()
        .logEventWithLabel(
            LogTag.serverSideApi,
            AnalyticsEvent.getUserInfo,
            UserAccount.getInstance().getDeviceId());
    // getString throws JSONException when result is missing; a result of ok logs
    // test_receive_call_ok.
    String result = response.getString("result");
    String message = "test_receive_call_" + result;
    AnalyticsManager.getInstance().logDebugEvent("UsefulTips", "testReceiveFax()", message);
  }
}
