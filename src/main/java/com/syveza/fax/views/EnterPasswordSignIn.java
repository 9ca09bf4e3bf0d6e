/*
 * Password step of sign-in for an email passed in the launching intent. clickNextStep checks the
 * password and sends the sign-in request. onSuccess stores the token, account data and verify
 * settings, marks the user as logged in, and shows an alert whose callback key leads to
 * processFinish. Dialog callbacks arrive in onDialogResult, which either shows another alert or
 * calls processFinish to open the reset password page or the next page for the account. The email
 * field, read from the intent in onCreate, is shared by every step and must be non-null before a
 * request is sent.
 */
package com.syveza.fax.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.syveza.fax.R;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.network.ServerRequestException;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;
import app.analytics.LogTag;
import app.analytics.Navigation;
import app.analytics.SimpleDataStore;
import app.util.AppUtils;
import app.billing2.ServerApi;
import app.billing2.ServerResponseHandler;

import app.base.BaseActivity2;

public class EnterPasswordSignIn extends TrackableActivity
        implements BaseActivity2, ServerResponseHandler {

    public static final AnalyticsManager logger = AnalyticsManager.getInstance();

    /**
     * Shared user account instance; onSuccess writes to it, and so does the step before
     * navigation.
     */
    public static final UserAccount session = UserAccount.getInstance();
    
    public String email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_password_sign_in);

        AppUtils.setupTextAndClicks(this, R.id.toolbar_left, R.string.back,
                R.id.toolbar_title, R.string.welcome_back, R.id.toolbar_right, null);
        Intent intent = getIntent();
        // The email comes from the emailAddress extra. When the extra is missing, the address
        // label keeps its layout text, a forgotten password requests nothing, and sign-in shows
        // the failure dialog.
        email = intent.getStringExtra("emailAddress");

        TextView tvUserEmail = findViewById(R.id.user_email_address);
        if (email != null) {
            tvUserEmail.setText(email);
        }
    }


    public void clickForgetPassword(View view) {

        AnalyticsManager.getInstance().logDebug("EnterPasswordSignIn", "clickForgetPassword(View)");
        AppUtils.disableTemporarily(view);
        // Without an email, no verify code is requested.
        if (email != null) {
            ServerApi.sendVerifyCode(this, this, email);
        }

    }

    public void clickNextStep(View view) {
        AppUtils.disableTemporarily(view);
        // The field is looked up as EditTextAutoClear, so the view with this ID must be of that
        // class.
        EditTextAutoClear etPassword = findViewById(R.id.password_edit);
        if (etPassword == null) {
            AnalyticsManager.getInstance().logDebugEvent("EnterPasswordSignIn", "clickNextStep()",
                    "no password edit text");
            return;
        }
        Editable editable = etPassword.getText();
        if (editable == null) {
            AnalyticsManager.getInstance().logDebugEvent("EnterPasswordSignIn", "clickNextStep()",
                    "no Editable text");
            return;
        }
        String password = editable.toString();
        // Only an empty password is rejected here, and the password is not trimmed.
        if (password.isEmpty()) {
            etPassword.setError(getString(R.string.enter_password_empty));
            return;
        }
        if (email == null) {
            // A missing email reuses the sign-in failure dialog by going through onDialogResult.
            onDialogResult("signin_user_failed");
            return;
        }
        AnalyticsManager.getInstance().logDebugEvent("ServerSideAPI", "signInUser()", "");
        // The email is stored on the account before the request and stored again on success.
        UserAccount.setUserEmail(email);
        String deviceId = UserAccount.getInstance().getDeviceId();
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.signInUser, email);
        // A progress dialog is shown before the request is queued. The reply is handled through
        // the callback that wraps this activity under the signInUser tag.
        DialogManager.showDialogSafely(ServerApi.getProgressDialog(this), false);
        ServerApi.apiService.signInUser("YOUR_API_SECRET", "android", deviceId, email, password)
                .enqueue(ServerApi.wrapCallback(this, "signInUser"));
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        final String userEmailAddress = email;
        session.setUserEmail(userEmailAddress);
        // getString throws JSONException when user_token or account is missing, so nothing after
        // that point is stored. optString gives an empty string for a missing verify_method or
        // required_verify_number.
        final String userToken = response.getString("user_token");
        final JSONObject account = response.getJSONObject("account");
        String verifyMethod = response.optString("verify_method");
        String requiredVerifyNumber = response.optString("required_verify_number");
        session.setVerifyMethod(verifyMethod);
        SimpleDataStore.getInstance().putString("account_required_verify_number", requiredVerifyNumber);

        // User and account info are saved before fetchUserInfo is called.
        session.createUser2(userEmailAddress, userToken);
        session.setAccountInfo2(account);

        ServerApi.fetchUserInfo();

        // The logged-in flag is set before the alert appears; the user moves on only when the
        // alert calls back with go_to_next_page.
        SimpleDataStore.getInstance().putBoolean("is_logged_in", Boolean.TRUE);
        DialogManager.showAlertWithCallback(this,
                getString(R.string.signin_success),
                null,
                getString(R.string.dialog_ok), this, "go_to_next_page");

    }

    // dialog callback
    @Override
    public void onDialogResult(String key) {
        // Both verify-code keys end in processFinish with go_to_reset_password; the success key
        // goes through an alert that calls back with that key first.
        switch (key) {
            case "send_verify_code_success":

                AnalyticsManager.getInstance().logDebugEvent("EnterPasswordSignIn",
                        "clickNextStep()", "send verify code success");
                DialogManager.showAlertWithCallback(this, getString(R.string.resend_verify_done),
                        getString(R.string.resend_verify_to_email_desc), getString(R.string.dialog_ok), EnterPasswordSignIn.this,
                        "go_to_reset_password");
                break;
            case "send_verify_code_failed":
                AnalyticsManager.getInstance().logDebugEvent("EnterPasswordSignIn",
                        "clickNextStep()", "send verify code failed");

                processFinish("go_to_reset_password");
                break;
            case "signin_user_failed":

                AnalyticsManager.getInstance().logDebugEvent("EnterPasswordSignIn", "processFinish()",
                        "sign in user failed");
                DialogManager.showSingleButtonDialog(this, getString(R.string.signin_failed),
                        null, getString(R.string.dialog_ok), null, null);

                break;
            case "signin_user_success":
                AnalyticsManager.getInstance().logDebugEvent("EnterPasswordSignIn", "processFinish()",
                        "sign in user success");

                final String userEmailAddress = email;
                session.setUserEmail(userEmailAddress);

                DialogManager.showAlertWithCallback(this,
                        getString(R.string.signin_success),
                        null,
                        getString(R.string.dialog_ok), this, "go_to_next_page");
                break;
            case "go_to_reset_password":
            // Navigation keys are passed on unchanged, and any key not listed is ignored.
            case "go_to_next_page":
                processFinish(key);
                break;

        }
    }

    @Override
    public void onResult(String tag, JSONObject response, ServerRequestException exception) {
        AnalyticsManager.getInstance().logDebug("EnterPasswordSignIn", "Request failed");
        // The default handling runs first, then a sign-in failure dialog is shown for any request
        // result that reaches this method.
        ServerResponseHandler.super.onResult(tag, response, exception);
        DialogManager.showSingleButtonDialog(this, getString(R.string.signin_failed),
                null, getString(R.string.dialog_ok), null, null);
    }

    /**
     * Opens the page that follows a dialog action.
     *
     * @param key String
     */
    private void processFinish(String key) {
        switch (key) {
            case "go_to_reset_password":
                AnalyticsManager.getInstance().logDebugEvent("EnterPasswordSignIn", "clickNextStep()",
                        "go to reset password page");

                Bundle bundle = new Bundle();
                // The address is passed to the reset page under the userEmailAddress key.
                bundle.putString("userEmailAddress", email);
                Navigation.startPage(this, ResetPassword.class, bundle);
                break;
            case "go_to_next_page":
                logger.logEvent(getLogTag(), AnalyticsEvent.goToNextPage);

                // Clears should_force_sign_out and stores the email again before choosing the next
                // page.
                SimpleDataStore.getInstance().putBoolean("should_force_sign_out", Boolean.FALSE);
                final String userEmailAddress = email;
                session.setUserEmail(userEmailAddress);
                // Navigation picks the target page from the stored account.
                Intent intent = Navigation.getNextPageBasedOnAccount(this);
                // Clear the activities above the target page
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }
}
