/*
 * Sign-in step that validates the typed email and then either asks the server whether that user
 * exists or registers the device first. onCreate only sets up the toolbar and links. clickNextStep
 * does the checking and starts the server calls.
 */
package com.syveza.fax.views;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ironsource.vs;
import com.syveza.fax.R;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;
import app.analytics.InputUtils;
import app.analytics.SimpleDataStore;
import app.util.AppUtils;
import app.billing2.ServerApi;
import app.listeners.UserCheckResponse;

public class EnterEmailSignIn extends TrackableActivity {

    public static final AnalyticsManager logger = AnalyticsManager.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_email_sign_in);

        AppUtils.setupTextAndClicks(this, R.id.toolbar_left, R.string.back,
                R.id.toolbar_title, R.string.enter_email, R.id.toolbar_right, null);
        AppUtils.enableLinkMovement(this);
    }


    public void clickNextStep(View view) {
        AppUtils.disableTemporarily(view);
        EditText etEmailAddress = findViewById(R.id.et_email_address);
        // Without the email field, the user gets a dialog instead of an inline error.
        if (etEmailAddress == null) {
            DialogManager.showSingleButtonDialog(this, getString(R.string.enter_email_empty), null, getString(R.string.dialog_ok), null, null);
            return;
        }
        String emailAddress = "";
        Editable editable = ((EditText) findViewById(R.id.et_email_address)).getText();

        if (editable != null) {
            // Surrounding spaces are trimmed, and the letter case is kept as typed.
            emailAddress = editable.toString().trim();
        }
        // A blank entry sets an error on the field itself, and nothing is sent.
        if (TextUtils.isEmpty(emailAddress)) {
            etEmailAddress.setError(getString(R.string.enter_email_empty));
            return;
        }
        // When validateEmail returns false, the method ends here.
        if (InputUtils.validateEmail(this, emailAddress)) {
            String email = emailAddress;
            AnalyticsManager.getInstance().logDebug("EnterEmailSignIn", "checkUser(String)");
            // Only a non-support address on a device already flagged as registered goes straight
            // to the user check. Otherwise registerDevice is called with a callback built from
            // this activity and the email.
            if (!app.analytics.AppUtils.getSupportNumbers().contains(email)
                    && SimpleDataStore.getInstance().getBoolean("device_register")) {
                logger.logEvent(getLogTag(), AnalyticsEvent.checkUserOnServer);
                ServerApi.checkHasUser(this, new UserCheckResponse(this, this), email);
                return;
            }
            AnalyticsManager.getInstance().logDebugEvent("EnterEmailSignIn", "checkUser(String)",
                    "Register device ID and check user");
            ServerApi.registerDevice("", new vs(23, this, email), this, true);
        }
    }
}
