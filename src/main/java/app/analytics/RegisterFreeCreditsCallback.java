/*
 * Receives the result of the free-credits registration that AccountSetup starts, from the server
 * or from a stored response. A response holding at least one account stores the returned user
 * token and account info, then refreshes the account. Every failure path, and a response with no
 * accounts, sends the user to the Welcome screen.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syveza.fax.Welcome;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.network.ServerRequestException;

import java.io.IOException;

import app.account.AccountRefresher;
import app.billing2.ServerResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RegisterFreeCreditsCallback implements ServerResponseHandler {

    public final AccountSetup accountSetup;
    public final Activity activity;

    public RegisterFreeCreditsCallback(AccountSetup accountSetup, Activity activity) {
        this.accountSetup = accountSetup;
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        AnalyticsManager logger = AccountSetup.logger;
        logger.logEvent(LogTag.accountManager, AnalyticsEvent.registerFreeCreditsSuccess);
        JSONArray accounts = response.getJSONObject("account").optJSONArray("accounts");
        // A missing accounts array and an empty one are treated alike: no token is stored and
        // Welcome opens.
        if (accounts != null && accounts.length() != 0) {
            String freeAccountId = accounts.optJSONObject(0).optString("account_id");
            String userToken = response.getString("user_token");
            UserAccount.getInstance();
            SimpleDataStore.getInstance().putString("user_token", userToken);
            logger.logEventWithLabel(
                    LogTag.accountManager,
                    AnalyticsEvent.registerFreeCreditsSuccess,
                    String.format(
                            "Free account ID: %s",
                            freeAccountId
                    )
            );
            JSONObject userInfo = response.getJSONObject("account");
            logger.logEvent(LogTag.accountManager, AnalyticsEvent.setAccountInfo);
            UserAccount.getInstance();
            // The whole account object, not just the first account, is handed to UserAccount
            // before the refresh.
            UserAccount.setAccountInfo2(userInfo);
            AccountRefresher.refresh();
        } else {
            AnalyticsManager.getInstance().logEvent(LogTag.accountManager, AnalyticsEvent.registerFreeCreditsEmptyAccount);
            Navigation.openWelcome(activity, false);
        }
    }

    @Override
    public void onServerError(ServerRequestException e) {
        //Handle error response
        AccountSetup.logger.logEvent(LogTag.accountManager, AnalyticsEvent.registerFreeCreditsCallbackFailure);
        Navigation.openWelcome(activity, false);
    }

    @Override
    public void onIoFailure(IOException e) {
        AccountSetup.logger.logEvent(LogTag.accountManager, AnalyticsEvent.registerFreeCreditsFailed);
        //Timeout or any network failures
        AnalyticsManager.getInstance().recordException(new Exception("register free credits failed"));
        Navigation.openWelcome(activity, false);
    }

    @Override
    public void onResponseFailure(ServerRequestException e) {
        //Internal error
        AccountSetup.logger.logEvent(LogTag.accountManager, AnalyticsEvent.registerFreeCreditsResponseFailure);
        Navigation.openWelcome(activity, false);
    }

    @Override
    public void onResult(String result, JSONObject response, ServerRequestException requestException) {
        AccountSetup.logger.logEvent(LogTag.accountManager, AnalyticsEvent.registerFreeCreditsFailedOrOtherStatus);
        //Common result callback
        //Back to the welcome page
        Context context = activity;
        // Unlike the other failures, this starts Welcome directly, with will_show_rating set to
        // false, instead of going through Navigation.openWelcome.
        Intent intent = new Intent(context, Welcome.class);
        intent.putExtra("will_show_rating", false);
        context.startActivity(intent);
    }
}
