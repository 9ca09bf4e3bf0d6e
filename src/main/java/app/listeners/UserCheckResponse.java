/*
 * Handles the server's answer to the sign-in email check. It logs the success with the device ID,
 * then acts on the has_user value: it opens the password page, warns about an invalid email, or
 * tells the user that no account exists.
 */
package app.listeners;

import android.app.Activity;
import android.text.Editable;
import android.widget.EditText;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;
import app.analytics.LogTag;
import app.analytics.Navigation;
import app.billing2.ServerResponseHandler;
import billing.ResultCallback;

import com.syveza.fax.R;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.views.EnterEmailSignIn;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserCheckResponse implements ServerResponseHandler {
  public final EnterEmailSignIn screen;
  /**
   * Used only to open the password page; every dialog here is shown on screen instead.
   */
  public final Activity activity;

  public UserCheckResponse(EnterEmailSignIn screen, Activity activity) {
    this.screen = screen;
    this.activity = activity;
  }

  @Override
  public final void onSuccess(JSONObject response) throws JSONException {
    String deviceId = UserAccount.getInstance().getDeviceId();
    EnterEmailSignIn.logger.logEventWithLabel(
        this.screen.getLogTag(),
        AnalyticsEvent.checkUserOnServer,
        String.format("Get user success, Device ID:%s", deviceId));
    AnalyticsManager.getInstance()
        .logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.hasUser, deviceId);
    // Response
    // "has_user" : 'yes', 'no', 'none', 'invalid';
    switch (response.getString("has_user")) {
      case "yes":
        Editable emailObj = ((EditText) screen.findViewById(R.id.et_email_address)).getText();
        String email = null;
        // A null Editable gives an empty email; otherwise surrounding spaces are trimmed, so "
        // text " becomes "text".
        if (emailObj != null) {
          email = emailObj.toString().trim();
        } else {
          email = "";
        }
        Navigation.openEnterPasswordSignIn(activity, email);
        break;
      case "invalid":
      case "none":
        AnalyticsManager.getInstance().logDebug("EnterEmailSignIn", "showEnterValidEmailDialog()");
        DialogManager.showSingleButtonDialog(
            this.screen,
            this.screen.getString(R.string.account_info_email_not_valid_message),
            null,
            this.screen.getString(R.string.dialog_ok),
            null,
            null);
        break;
      case "no":
        AnalyticsManager.getInstance().logDebug("EnterEmailSignIn", "showNoSuchAccountDialog()");
        // Unlike the invalid-email dialog, this one has a message body, and its button uses a
        // ResultCallback in kind 3 tagged confirm.
        DialogManager.showSingleButtonDialog(
            this.screen,
            this.screen.getString(R.string.account_not_exists_title),
            this.screen.getString(R.string.please_select_a_plan_first),
            this.screen.getString(R.string.ok),
            new ResultCallback(this.screen, 3),
            "confirm");
        break;
    }
  }
}
