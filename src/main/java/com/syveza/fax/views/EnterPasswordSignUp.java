package com.syveza.fax.views;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.syveza.fax.R;
import com.syveza.fax.models.UserAccount;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.DialogManager;
import app.analytics.SimpleDataStore;
import app.billing2.OverwriteUserListener;
import app.billing2.ServerApi;
import app.billing2.ServerResponseHandler;
import app.listeners.PasswordSignUpTask;
import app.util.AppUtils;
import app.base.BaseActivity2;

/**
 * Sign-up password step: a temporary account is overwritten with the email and password (and the
 * verification code sent to an existing email); otherwise a new user is created.
 */
public class EnterPasswordSignUp extends TrackableActivity implements BaseActivity2, ServerResponseHandler {

    public String email;
    public boolean existingEmail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_password_sign_up);
        AppUtils.setupTextAndClicks(this, R.id.toolbar_left, R.string.back,
                R.id.toolbar_title, R.string.create_password, null, null);
        email = getIntent().getStringExtra("email");
        existingEmail = getIntent().getBooleanExtra("existingEmail", false);
        ((TextView) findViewById(R.id.user_email_address)).setText(email);
        findViewById(R.id.verify_code_edit).setVisibility(existingEmail ? View.VISIBLE : View.GONE);
    }

    public void clickNextStep(View view) {
        AppUtils.disableTemporarily(view);
        EditText etPassword = findViewById(R.id.password_edit);
        Editable editable = etPassword.getText();
        String password = editable == null ? "" : editable.toString();
        if (password.isEmpty()) {
            etPassword.setError(getString(R.string.enter_password_empty));
            return;
        }
        String code = "";
        if (existingEmail) {
            EditText etCode = findViewById(R.id.verify_code_edit);
            code = etCode.getText().toString().trim();
            if (code.isEmpty()) {
                etCode.setError(getString(R.string.enter_verify_code_empty));
                return;
            }
        }
        String newsletter = ((CheckBox) findViewById(R.id.subscribe_newsletter)).isChecked() ? "yes" : "no";
        String deviceId = UserAccount.getInstance().getDeviceId();
        ServerApi.progressDialog = ServerApi.getProgressDialog(this);
        DialogManager.showDialogSafely(ServerApi.progressDialog, false);
        if (UserAccount.isFakeTempAccount()) {
            ServerApi.apiService.overwriteUser("YOUR_API_KEY", "android", deviceId, UserAccount.getAccountId(),
                    UserAccount.getUserToken(), email, password, UserAccount.getFakeTempAccount(),
                    UserAccount.getRandomTempPassword(), code, newsletter)
                    .enqueue(ServerApi.wrapCallback(new OverwriteUserListener(ServerApi.progressDialog, email, this), "overwriteUser"));
        } else {
            ServerApi.apiService.createUser("YOUR_API_KEY", "android", deviceId, email, password, newsletter)
                    .enqueue(ServerApi.wrapCallback(this, "createUser"));
        }
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        UserAccount.createUser2(email, response.getString("user_token"));
        JSONObject account = response.optJSONObject("account");
        if (account != null) {
            UserAccount.setAccountInfo2(account);
        }
        SimpleDataStore.getInstance().putString("user_country", response.optString("user_country"));
        onEvent("overwrite_user_success");
    }

    @Override
    public void onResult(String result, JSONObject response, com.syveza.fax.network.ServerRequestException e) {
        onEvent("failed_has_account".equals(result) ? result : "overwrite_user_failed");
    }

    @Override
    public void onEvent(String event) {
        switch (event) {
            case "overwrite_user_success":
                SimpleDataStore.getInstance().putBoolean("is_logged_in", Boolean.TRUE);
                ServerApi.fetchUserInfo();
                DialogManager.showAlert(this, getString(R.string.sign_up_success), null,
                        getString(R.string.dialog_ok), new PasswordSignUpTask(this, 1));
                break;
            case "failed_has_account":
                DialogManager.showAlert(this, getString(R.string.account_exists),
                        getString(R.string.try_another_email), getString(R.string.okay_got_it), new PasswordSignUpTask(this, 0));
                break;
            case "failed_verification_code_not_match":
                DialogManager.showSimpleAlert(getString(R.string.verify_code_not_match), this, null, getString(R.string.dialog_ok));
                break;
            default:
                DialogManager.showSimpleAlert(getString(R.string.sign_up_failed), this, null, getString(R.string.dialog_ok));
                break;
        }
    }
}
