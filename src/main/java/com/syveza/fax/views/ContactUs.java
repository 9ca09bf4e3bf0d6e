package com.syveza.fax.views;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ironsource.rr;
import com.syveza.fax.R;
import com.syveza.fax.models.UserAccount;

import app.analytics.AppUtils;
import app.analytics.DialogManager;
import app.analytics.InputUtils;
import app.base.BaseActivity2;
import app.billing2.ServerApi;
import app.listeners.TrackableResponseHandler;

/**
 * A message to support with the address to answer to; the thank-you dialog closes the page.
 */
public class ContactUs extends TrackableActivity implements BaseActivity2 {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        app.util.AppUtils.setupTextAndClicks(this, R.id.toolbar_left, R.string.back,
                R.id.toolbar_title, R.string.contact_us, null, null);
        if (!UserAccount.isFakeTempAccount()) {
            ((EditText) findViewById(R.id.contact_us_email)).setText(UserAccount.getUserEmail());
        }
    }

    public void clickSend(View view) {
        app.util.AppUtils.disableTemporarily(view);
        EditText emailEdit = findViewById(R.id.contact_us_email);
        EditText contentEdit = findViewById(R.id.contact_us_content);
        String email = emailEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        if (email.isEmpty()) {
            emailEdit.setError(getString(R.string.enter_email_empty));
            return;
        }
        if (content.isEmpty()) {
            contentEdit.setError(getString(R.string.contact_us_content_empty));
            return;
        }
        if (!InputUtils.validateEmail(this, email)) {
            return;
        }
        ServerApi.progressDialog = ServerApi.getProgressDialog(this);
        DialogManager.showDialogSafely(ServerApi.progressDialog, false);
        ServerApi.apiService.contactUs("YOUR_API_KEY", "android", UserAccount.getInstance().getDeviceId(),
                UserAccount.getUserToken(), rr.k(), UserAccount.getAccountId(), email, content,
                AppUtils.getAppVersion(this)).enqueue(ServerApi.wrapCallback(new TrackableResponseHandler(this, 0), "contactUs"));
    }

    @Override
    public void onEvent(String event) {
        if ("feedback_sent".equals(event)) {
            finish();
        }
    }
}
