/*
 * Reset-password form for the address passed as "userEmailAddress". clickResetPassword validates
 * the code and the password, shows a shared progress dialog and sends the request, whose
 * ResetPasswordCallback reports back through onEvent. onEvent handles the outcomes: success shows
 * an alert tied to "go_to_next_page", failure shows an alert, and the next page replaces this one.
 */
package com.syveza.fax.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syveza.fax.R;
import com.syveza.fax.models.UserAccount;

import app.analytics.DialogManager;
import app.analytics.Navigation;
import app.billing2.ResetPasswordCallback;
import app.billing2.ServerApi;
import app.util.AppUtils;
import app.base.BaseActivity2;

/**
 * Reset-password page: the code mailed to the user and a new password; on success the user is
 * signed in and goes on to the next page.
 */
public class ResetPassword extends TrackableActivity implements BaseActivity2 {

    /**
     * Set once in onCreate. It is null if the intent lacked the extra, which clickResetPassword
     * turns into the failure alert.
     */
    public String email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        AppUtils.setupTextAndClicks(this, R.id.toolbar_left, R.string.back,
                R.id.toolbar_title, R.string.reset_password, null, null);
        email = getIntent().getStringExtra("userEmailAddress");
        ((TextView) findViewById(R.id.user_email_address)).setText(email);
    }

    public void clickResetPassword(View view) {
        AppUtils.disableTemporarily(view);
        EditText etCode = findViewById(R.id.verify_code_edit);
        EditText etPassword = findViewById(R.id.password_edit);
        // Only the code is trimmed; the password is sent exactly as typed, spaces included.
        String code = etCode.getText().toString().trim();
        String password = etPassword.getText().toString();
        // Checks run in order and stop at the first problem. An empty code marks its field and
        // nothing is sent.
        if (code.isEmpty()) {
            etCode.setError(getString(R.string.enter_verify_code_empty));
            return;
        }
        if (password.isEmpty()) {
            etPassword.setError(getString(R.string.enter_password_empty));
            return;
        }
        // A missing email reuses the failure event instead of sending a request.
        if (email == null) {
            onEvent("reset_password_failed");
            return;
        }
        // The dialog goes into the static ServerApi.progressDialog field, replacing any earlier
        // one.
        ServerApi.progressDialog = ServerApi.getProgressDialog(this);
        DialogManager.showDialogSafely(ServerApi.progressDialog, false);
        ServerApi.apiService.resetPassword("YOUR_API_KEY", "android", UserAccount.getInstance().getDeviceId(),
                email, code, password).enqueue(new ResetPasswordCallback("resetPassword", email, this));
    }

    @Override
    public void onEvent(String event) {
        switch (event) {
            case "reset_password_success":
                // This activity and the "go_to_next_page" event are handed to the alert; that
                // event is handled by this same switch below.
                DialogManager.showAlertWithCallback(this, getString(R.string.reset_password_success), null,
                        getString(R.string.dialog_ok), this, "go_to_next_page");
                break;
            case "reset_password_failed":
                DialogManager.showSimpleAlert(getString(R.string.reset_password_failed), this, null, getString(R.string.dialog_ok));
                break;
            case "go_to_next_page":
                Intent intent = Navigation.getNextPageBasedOnAccount(this);
                // CLEAR_TOP removes activities above an existing instance of the target in the
                // task, then this page finishes. Events not listed here are ignored.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }
}
