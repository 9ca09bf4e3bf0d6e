/*
 * ServerResponseHandler for the overwrite-user request: on success it stores the returned user
 * token under the given email through UserAccount.createUser2, saves user_country and reports
 * overwrite_user_success to the BaseActivity2. On a non-success result it maps the server's result
 * string to an event name.
 */
package app.billing2;

import android.app.ProgressDialog;

import com.syveza.fax.network.ServerRequestException;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.AnalyticsManager;
import app.analytics.SimpleDataStore;
import app.base.BaseActivity2;
import app.ui.DialogDismisser;
import com.syveza.fax.models.UserAccount;

/**
 * Handles the overwrite-user result; it dismisses its own dialog, not
 * ServerApi.progressDialog.
 */
public final class OverwriteUserListener implements ServerResponseHandler {
    public final ProgressDialog progressDialog;
    public final String email;

    public final BaseActivity2 listener;

    public OverwriteUserListener(ProgressDialog progressDialog, String email, BaseActivity2 listener) {
        this.progressDialog = progressDialog;
        this.email = email;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(JSONObject resultJson) throws JSONException {
        DialogDismisser.dismiss(progressDialog);

        // getString throws JSONException when user_token is missing, so nothing is stored and no
        // event is reported; the dialog has already been dismissed by then.
        String userToken = resultJson.getString("user_token");
        UserAccount.getInstance().createUser2(email, userToken);
        // optString yields an empty string when user_country is absent, and that empty value is
        // what gets stored.
        String userCountry = resultJson.optString("user_country");
        SimpleDataStore.getInstance().putString("user_country", userCountry);
        listener.reportEvent("overwrite_user_success");
    }

    @Override
    public final void onResult(String resultStr, JSONObject resultJSON, ServerRequestException exception) {
        DialogDismisser.dismiss(progressDialog);
        AnalyticsManager.getInstance().logDebugEvent("ServerSideAPI", "overwriteUser", "Failed, code: " + resultStr);

        // Example: "failed_has_account" reports that same string, while "failed" or any unknown
        // code reports overwrite_user_failed; a null resultStr would throw NullPointerException at
        // the switch.
        switch (resultStr) {
            case "failed":
            default: {
                listener.reportEvent("overwrite_user_failed");
            }
            break;
            case "failed_has_account": {
                listener.reportEvent("failed_has_account");
            }
            break;
            case "failed_verification_code_not_match": {
                listener.reportEvent("failed_verification_code_not_match");
            }
            break;
        }
    }
}
