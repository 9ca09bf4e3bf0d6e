/*
 * Retrofit callback that serves two requests, chosen by kind: a subscription cancellation whose
 * outcome goes to a BaseActivity2 as an event string, and a user-info fetch whose account JSON is
 * stored in UserAccount and followed by AccountRefresher.refresh(). Both paths parse the body as
 * JSON and read its result field, and only the exact value "success" counts. Each stage logs a
 * distinct label suffix to AnalyticsManager (1 null body, 2 non-2xx status, 3 parse or other
 * exception, 4 transport failure), so the log shows where a request stopped. The user-info path
 * shares the static ServerApi.userInfoFailureCount and calls ServerApi.fetchUserInfo again after
 * its first transport failure.
 */
package app.billing2;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.account.AccountRefresher;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.LogTag;
import app.base.BaseActivity2;
import app.ui.DialogDismisser;
import com.syveza.fax.models.UserAccount;

public final class AccountRequestCallback implements Callback {
    // 0: cancel PayPal subscription, listener is a BaseActivity2; otherwise: get user info, listener is the request tag
    public final int kind;
    /**
     * Typed as Object because its runtime type depends on kind: the branches cast it to
     * BaseActivity2 or to String, so the caller must pass the type that matches the kind.
     */
    public final Object listener;

    public AccountRequestCallback(Object listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (kind) {
            case 0:
                // The cancel path dismisses the shared ServerApi dialog before parsing, so the
                // dialog closes on every outcome, parse errors included; the user-info branch
                // never touches the dialog.
                DialogDismisser.dismiss(ServerApi.progressDialog);
                try {
                    if (response.isSuccessful()) {
                        ResponseBody responseBody = (ResponseBody) response.body();
                        if (responseBody != null) {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            String result = jsonObject.getString("result");
                            // Any result other than "success" is reported as
                            // cancel_subscription_failed, not just an explicit failure value.
                            if (result.equals("success")) {
                                if (listener != null)
                                    ((BaseActivity2) listener).reportEvent("cancel_subscription_success");
                            } else {
                                if (listener != null)
                                    ((BaseActivity2) listener).reportEvent("cancel_subscription_failed");
                            }
                        } else {
                            AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "cancel_paypal_account_1");
                        }
                    } else {
                        // A non-2xx status is logged only when a listener is present; with a null
                        // listener this case records nothing.
                        if (listener != null) {
                            AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "cancel_paypal_account_2");
                            ((BaseActivity2) listener).reportEvent("cancel_subscription_failed");
                        }
                    }
                } catch (Exception e) {
                    // getString throws JSONException when result is missing, which lands here; the
                    // exception message is appended to the label with no separator.
                    AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "cancel_paypal_account_3" + e.getMessage());
                    if (listener != null)
                        ((BaseActivity2) listener).reportEvent("cancel_subscription_failed");
                }
                break;
            default:
                try {
                    if (!response.isSuccessful()) {
                        AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "get_user_info_failed_2");
                    } else {
                        ResponseBody responseBody = (ResponseBody) response.body();
                        if (responseBody == null) {
                            AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "get_user_info_failed_1");
                        } else {
                            // On this path the listener is the request tag, logged as the
                            // getUserInfo label before the body is parsed, so it is recorded even
                            // if parsing then fails.
                            AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.getUserInfo, (String) listener);
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // A non-success result is dropped without a log: no account is stored
                            // and no refresh runs.
                            if (jsonObject.getString("result").equals("success")) {
                                JSONObject account = jsonObject.getJSONObject("account");
                                AnalyticsManager.getInstance().logDebugEvent("ServerSideAPI", "getUserInfo()", String.format("Result success, account:%s", account));
                                UserAccount.getInstance().setAccountInfo2(account);
                                AccountRefresher.refresh();
                            }
                        }
                    }
                } catch (Exception e) {
                    // This is the only branch of this class that also calls recordException, in
                    // addition to the labelled event.
                    AnalyticsManager.getInstance().recordException(e);
                    String label = "get_user_info_failed_3_" + e.getMessage();
                    AnalyticsManager.getInstance().logDebug("ServerSideAPI", "getUserInfo()" + label);
                    AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, label);
                }
                break;
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 0:
                DialogDismisser.dismiss(ServerApi.progressDialog);
                // Every transport failure on the cancel path resets the shared API service before
                // logging and reporting failure.
                ServerApi.resetApiService();
                AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "cancel_paypal_account_4" + t.getMessage());
                if (listener != null)
                    ((BaseActivity2) listener).reportEvent("cancel_subscription_failed");
                break;
            default:
                // The counter is a static on ServerApi, so it is shared by all user-info
                // requests rather than kept per call.
                ServerApi.userInfoFailureCount = ServerApi.userInfoFailureCount + 1;
                ServerApi.resetApiService();
                // Retry once, report only from the second failure on
                if (ServerApi.userInfoFailureCount == 1) {
                    // Trace: the first failure moves the counter from 0 to 1 and retries silently;
                    // if the retry fails, the counter becomes 2 and the failure is logged. Nothing
                    // in this class resets the counter, so every later failure (3, 4, ...) is
                    // logged with no retry.
                    ServerApi.fetchUserInfo();
                } else {
                    AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "get_user_info_failed_4_" + t.getMessage());
                }
                break;
        }
    }
}
