/*
 * Retrofit callback for a password reset that also signs the user in. A "success" result supplies
 * a user token and account JSON, which are stored in UserAccount for the given email together with
 * the verify method and required verify number; a user-info fetch then starts and
 * reset_password_success is reported. Any other result reports reset_password_failed. A null body,
 * non-2xx status, parse error or transport failure is only logged, under reset_password_failed
 * labels 1 to 4.
 */
package app.billing2;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.LogTag;
import app.analytics.SimpleDataStore;
import app.base.BaseActivity2;
import app.ui.DialogDismisser;
import com.syveza.fax.models.UserAccount;

public final class ResetPasswordCallback  implements Callback {
    public final String tag;
    public final String email;
    public final BaseActivity2 listener;

    public ResetPasswordCallback(String tag, String email, BaseActivity2 listener) {
        this.tag = tag;
        this.email = email;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        DialogDismisser.dismiss(ServerApi.progressDialog);
        try {
            if (response.isSuccessful()) {
                ResponseBody responseBody = (ResponseBody) response.body();
                if (responseBody != null) {
                    AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.resetPassword, tag);
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    String result = jsonObject.getString("result");
                    if (result.equals("success")) {
                        // user_token and account are required: getString or getJSONObject throws
                        // if either is missing, before anything is stored, and the catch logs
                        // label 3 with no event to the listener.
                        String userToken = jsonObject.getString("user_token");
                        JSONObject account = jsonObject.getJSONObject("account");
                        // Both verify fields are optional; optString turns a missing key into an
                        // empty string, which is stored as it is.
                        String verifyMethod = jsonObject.optString("verify_method");
                        String requiredVerifyNumber = jsonObject.optString("required_verify_number");
                        UserAccount.getInstance().setVerifyMethod(verifyMethod);
                        SimpleDataStore.getInstance().putString("account_required_verify_number", requiredVerifyNumber);
                        UserAccount.getInstance().createUser2(email, userToken);
                        UserAccount.getInstance().setAccountInfo2(account);
                        // should_force_sign_out is cleared only after the new user and account
                        // have been stored.
                        SimpleDataStore.getInstance().putBoolean("should_force_sign_out", Boolean.FALSE);
                        ServerApi.fetchUserInfo();
                        listener.reportEvent("reset_password_success");
                    } else {
                        listener.reportEvent("reset_password_failed");
                    }
                } else {
                    AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "reset_password_failed_1");
                }
            } else {
                AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "reset_password_failed_2");
            }
        } catch (Exception e) {
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "reset_password_failed_3_" + e.getMessage());
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        DialogDismisser.dismiss(ServerApi.progressDialog);
        ServerApi.resetApiService();
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "reset_password_failed_4_" + t.getMessage());
    }
}
