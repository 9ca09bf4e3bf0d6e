/*
 * Decides where the app goes at launch, based on the stored user token. With no token on the very
 * first open, it registers a throwaway free-credits account and hands the outcome to
 * RegisterFreeCreditsCallback. The response comes either from a locally stored server result or
 * from an asynchronous server call, and the callback either stores the new token or falls back to
 * the Welcome screen. With no token on later opens, the user is sent to Welcome. With a token, the
 * app starts whatever page Navigation picks for the account.
 */
package app.analytics;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.syveza.fax.Welcome;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.network.ServerRequestException;
import com.syveza.fax.views.AskPermission;

import app.billing2.ServerApi;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public final class AccountSetup {

    /**
     * Shared with RegisterFreeCreditsCallback, which logs through AccountSetup.logger rather than
     * keeping its own reference.
     */
    public static final AnalyticsManager logger = AnalyticsManager.getInstance();

    public static AccountSetup instance = null;

    /**
     * Chooses one of three outcomes, in this order: empty token on first open (register), empty
     * token later (Welcome), token present (next page). In the network case it returns before the
     * server answers, so for a new install the final navigation happens inside the callback.
     */
    public void routeUser(Activity activity) {
        logger.logEvent(LogTag.accountManager, AnalyticsEvent.setupUserToken);
        // An empty token string is the only test for being signed out. The token itself is not
        // checked with the server here.
        if (UserAccount.getInstance().getUserToken().isEmpty()) { //Empty means no token
            logger.logEventWithLabel(
                    LogTag.accountManager, AnalyticsEvent.setupUserToken, "User token is empty");
            UserAccount.getInstance();
            // The flag defaults to true when it was never written, and the next line clears it, so
            // a fresh install takes this branch exactly once.
            if (SimpleDataStore.getInstance().prefs.getBoolean("is_first_time_open", true)) {
                UserAccount.getInstance();
                // The flag is written before any registration attempt. If registration fails or
                // the app is closed mid-request, the next launch with an empty token goes to
                // Welcome instead of registering again.
                SimpleDataStore.getInstance().putBoolean("is_first_time_open", Boolean.FALSE);
                logger.logEventWithLabel(
                        LogTag.accountManager,
                        AnalyticsEvent.setupUserToken,
                        "First time open, try to register free credits account"
                );
                logger.logEvent(LogTag.accountManager, AnalyticsEvent.registerFreeCreditsAccount);
                ServerApi.registerDevice("", new com.appsflyer.internal.n_2(18), activity, true);
                // One callback serves both the local path and the network path, so success and
                // failure are handled the same way whichever source supplies the response.
                RegisterFreeCreditsCallback registerFreeCreditsCallback = new RegisterFreeCreditsCallback(this, activity);
                AnalyticsManager.getInstance().logDebugEvent("ServerSideAPI", "registerFreeCredits()", "");

                //Use saved temp credits
                String fakeEmailAddress = UserAccount.getInstance().getFakeTempAccount();
                // The account is created with the saved temporary address and password, and the
                // API service is rebuilt for that address before either path runs.
                String fakePassword = UserAccount.getInstance().getRandomTempPassword();
                ServerApi.recreateApiService(fakeEmailAddress);
                //If API flag is on, use local data
                if (AppUtils.getCachedFlag() && AppUtils.defaultFlag) {
                    app.util.AppUtils.readServerRequestResult();

                    try {
                        // The stored text must be a JSON object whose
                        // register_free_credits_success array holds the response as its first
                        // element, e.g.
                        // {"register_free_credits_success":[{"result":"success",...}]}. A missing
                        // key or bad JSON becomes a RuntimeException thrown out of routeUser.
                        String data = app.util.AppUtils.readServerRequestResult();
                        JSONObject serverResponse = null;
                        try {
                            serverResponse = new JSONObject(data).getJSONArray("register_free_credits_success").getJSONObject(0);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                        String result = serverResponse.getString("result");

                        // Only the exact string "success" counts. Any other result, such as
                        // "failed", goes to onResult, which opens Welcome.
                        if (result.equals("success")) {
                            registerFreeCreditsCallback.onSuccess(serverResponse);
                        } else {
                            registerFreeCreditsCallback.onResult(
                                    result,
                                    serverResponse,
                                    new ServerRequestException("registerFreeCredits: Server responds 'failed'")
                            );
                        }
                    } catch (Exception e) {
                        // This also wraps a JSONException thrown inside onSuccess, so a malformed
                        // success payload makes routeUser throw rather than fall back to Welcome.
                        throw new RuntimeException(e);
                    }
                } else {
                    // The progress dialog is shown only on the network path, right before the call
                    // is queued.
                    DialogManager.showDialogSafely(ServerApi.getProgressDialog(activity), false);
                    Call<ResponseBody> registerFreeCreditsCall = ServerApi.apiService.registerFreeCredits(
                            "YOUR_API_SECRET",
                            ServerApi.getUserToken(),
                            fakeEmailAddress,
                            fakePassword
                    );
                    // enqueue returns at once. The reply later reaches registerFreeCreditsCallback
                    // through wrapCallback, labelled "registerFreeCredits".
                    registerFreeCreditsCall.enqueue(ServerApi.wrapCallback(registerFreeCreditsCallback, "registerFreeCredits"));
                }
            } else {
                //Not first open, but user token is empty
                logger.logEventWithLabel(
                        LogTag.accountManager,
                        AnalyticsEvent.setupUserToken,
                        "Not first time open, user token is empty. User may has logged out"
                );
                // Skipped when already on Welcome, so the Welcome screen does not open another
                // copy of itself.
                if (!(activity instanceof Welcome)) {
                    Navigation.openWelcome(activity, false);
                }
            }
        } else {
            logger.logEventWithLabel(
                    LogTag.accountManager,
                    AnalyticsEvent.setupUserToken,
                    "User token is not empty, get user info from server"
            );
            logger.logDebug("AccountManager", "goToNextPageIfNeeded()");
            AnalyticsManager.getInstance().logDebug("Navigation", "getFirstPage()");
            // Navigation chooses the page from the stored account state. This branch starts that
            // page without any server call of its own.
            Intent nextPage = Navigation.getNextPageBasedOnAccount(activity);
            nextPage.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            ComponentName componentName = nextPage.getComponent();
            // When the target is AskPermission, NEW_TASK with CLEAR_TASK removes every activity
            // under it, so pressing back on the permission screen does not return to the launching
            // activity.
            if (componentName != null && componentName.getClassName().equals(AskPermission.class.getName())) {
                nextPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            activity.startActivity(nextPage);
        }
    }
}
