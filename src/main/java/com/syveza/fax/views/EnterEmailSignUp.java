/*
 * Sign-up step that lowercases and validates the typed email, offers a corrected address when a
 * common provider's domain looks mistyped, and then asks the server whether the user exists. The
 * server reply reaches onSuccess, which hands the has_user value to processRegistrationResponse.
 * That method either shows a dialog or opens the password sign-in page. Dialogs opened with a
 * callback key return through onDialogResult, which maps the key to a code and opens
 * EnterPasswordSignUp. checkUser2 is the shared entry for the server check and is called directly
 * when no correction is suggested.
 */
package com.syveza.fax.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.syveza.fax.R;
import com.syveza.fax.models.UserAccount;

import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;
import app.analytics.InputUtils;
import app.analytics.LogTag;
import app.analytics.Navigation;
import app.analytics.SimpleDataStore;
import app.util.AppUtils;
import app.billing2.ServerApi;
import app.billing2.ServerResponseHandler;
import app.tasks.TaskRunnable;
import app.listeners.EmailSignUpTask;
import actions.DialogAction;

import app.base.BaseActivity2;

public class EnterEmailSignUp extends TrackableActivity
        implements ServerResponseHandler, BaseActivity2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.getInstance().logDebug("EnterEmailSignUp", "onCreate()");
        setContentView(R.layout.activity_enter_email_sign_up);
        AppUtils.setupTextAndClicks(this, R.id.toolbar_left, null,
                R.id.toolbar_title, R.string.enter_email, R.id.toolbar_right, null);
        AppUtils.enableLinkMovement(this);
    }


    /**
     * Chooses the next step from the server's has_user value: yes means an account exists, no
     * leads to an email confirmation, none and invalid show an invalid address dialog, and any
     * other value is ignored.
     */
    private void processRegistrationResponse(String result, JSONObject response) throws JSONException {

        switch (result) {
            case "yes":

                String accountStatus = SimpleDataStore.getInstance().getString("account_status");
                // For an active temporary account the sign-in page is not opened; has_account
                // decides which of two alerts appears instead.
                if (accountStatus.equals("active") && UserAccount.getInstance().isFakeTempAccount()) {
                    if (response.getString("has_account").equals("yes")) {
                        // already exists
                        DialogManager.showSimpleAlert(getString(R.string.account_exists), this, getString(R.string.try_another_email), getString(R.string.okay_got_it));
                        break;
                    }
                    DialogManager.showAlert(this, getString(R.string.email_exists),
                            String.format(getString(R.string.sign_up_reset_password_desc), getEmailText()),
                            getString(R.string.okay_got_it), new DialogAction(this, 5));
                    break;
                }
                // Any other account state goes on to password sign-in with the trimmed email.
                Navigation.openEnterPasswordSignIn(this, getEmailText());

                break;
            case "no":
                // The key confirm_correct_email is what onDialogResult turns into opening
                // EnterPasswordSignUp.
                DialogManager.showTwoButtonCallbackDialog(this, getEmailText(), getString(R.string.confirm_email_address_content),
                        getString(R.string.yes),
                        getString(R.string.no),
                        this, "confirm_correct_email");

                break;
            case "none":
            case "invalid":
                DialogManager.showSingleButtonDialog(this, getString(R.string.account_info_email_not_valid_message),
                        null, getString(R.string.dialog_ok), null, null);
                break;
            default:
                break;
        }
    }

    public void clickNextStep(View view) {
        AppUtils.disableTemporarily(view);
        EditText etEmailAddress = findViewById(R.id.et_email_address);
        if (etEmailAddress == null) {
            DialogManager.showSingleButtonDialog(this, getString(R.string.enter_email_empty), null, getString(R.string.dialog_ok), null, null);
            return;
        }
        String emailAddress = getEmailText();
        // Lowercasing with Locale.ROOT keeps the result independent of the device language and
        // lets the lowercase-only patterns below match.
        emailAddress = emailAddress.toLowerCase(Locale.ROOT);
        if (TextUtils.isEmpty(emailAddress)) {
            etEmailAddress.setError(getString(R.string.enter_email_empty));
            return;
        }
        if (InputUtils.validateEmail(this, emailAddress)) {

            String email = emailAddress;
            // The part before the first @ is the user name and the part after it is the domain;
            // pieces past index 1 are not used.
            String[] splitEmail = email.split("@");
            String userName = splitEmail[0];
            String domainName = splitEmail[1];

            String[] popular_email_domains = new String[]{"gmail", "hotmail", "yahoo", "icloud"};
            // Matches an address that already ends in an accepted suffix, such as .com, .com.xx,
            // .co, .co.xx, a two-letter ending or .net, or that contains .org or an .edu form
            // anywhere. find is run on the whole address.
            Pattern valid_domain_regex = Pattern.compile("\\.com(\\.[a-z]{2})?$|\\.co(\\.[a-z]{2})?$|\\.[a-z]{2}?$|\\.org|(\\.[a-z]{2,10})?\\.edu(\\.[a-z]{2})?$|\\.net$");
            String correctedEmail = email; // Initialize the corrected email as the original one

            // Trying to correct the email domain if it is in the list of popular_email_domains
            for (int j = 0; j < popular_email_domains.length; j++) {
                String regex = popular_email_domains[j] + ".";
                // The dot is literal here because startsWith compares plain text, not a pattern.
                if (domainName.startsWith(regex)) {
                    // if domain is ok, break
                    if (valid_domain_regex.matcher(email).find()) {
                        break;
                    }

                    // if pop email in possible error email
                    correctedEmail = userName + "@" + popular_email_domains[j] + ".com";
                    AnalyticsManager.getInstance().logDebugEvent("StringUtils", "getCorrectedEmail", "user: " + email + "----we:" + correctedEmail);

                    // correct domain names
                    String[] split_domain = domainName.split("\\.");
                    for (int i = 1; i < split_domain.length; i++) {
                        if (split_domain[i].matches("([a-z0-9])?c([a-z0-9])?o([a-z0-9])?m([a-z0-9])?")) {
                            // String.replace swaps every occurrence of the label in the domain,
                            // not only the one at index i.
                            domainName = domainName.replace(split_domain[i], "com");
                        } else if (split_domain[i].matches("([a-z0-9])?n([a-z0-9])?e([a-z0-9])?t([a-z0-9])?")) {
                            domainName = domainName.replace(split_domain[i], "net");
                        } else if (split_domain[i].matches("([a-z0-9])?c([a-z0-9])?o([a-z0-9])?")) {
                            domainName = domainName.replace(split_domain[i], "co");
                        } else if (split_domain[i].matches("([a-z0-9])?o([a-z0-9])?r([a-z0-9])?g([a-z0-9])?")) {
                            domainName = domainName.replace(split_domain[i], "org");
                        } else {
                            if (split_domain[i].matches("([a-z0-9])?e([a-z0-9])?d([a-z0-9])?u([a-z0-9])?")) {
                                domainName = domainName.replace(split_domain[i], "edu");
                            }
                            if (split_domain[i].matches("([a-z0-9])?w([a-z0-9])?e([a-z0-9])?b([a-z0-9])?")) {
                                domainName = domainName.replace(split_domain[i], "web");
                            }
                        }
                    }

                    String[] qItems = {
                            ".org",
                            ".net",
                            ".web",
                            ".co.uk",
                            ".co.za",
                            ".co.hk",
                            ".co.uk",
                            ".co.jp",
                            ".co.th",
                            ".co.id",
                            ".com.my",
                            ".com.br",
                            ".com.sg",
                            ".za",
                            ".com.tw",
                            ".uk",
                            ".fr",
                            ".ru",
                            ".it",
                            ".id",
                            ".ke",
                            ".cm",
                            ".tw",
                            ".es",
                            ".br",
                            ".hk",
                            ".de",
                            ".dk",
                            ".hu",
                            ".ca",
                            ".pl",
                            ".pe",
                            ".gr",
                            ".cz",
                            ".se",
                            ".au",
                            ".sg",
                            ".jp",
                            ".ch"
                    };
                    for (int i = 1; i < split_domain.length; i++) {

                        String query = "." + split_domain[i];

                        for (String qItem : qItems) {

                            if (query.contains(qItem) && !query.equals(qItem)) {
                                // The replacement takes effect only if the dotted original label
                                // is still in the domain after the first pass changed it.
                                domainName = domainName.replace(query, qItem);
                                break;
                            }
                        }
                    }

                    // email new
                    correctedEmail = userName + "@" + domainName;
                    break;
                }
            }

            // A changed address opens a Yes/No dialog. The first runnable gets the field and the
            // corrected address, and the second gets the address as typed. checkUser2 is not
            // called here.
            if (!email.equals(correctedEmail)) {
                DialogManager.showTwoButtonDialog(this,
                        getString(R.string.email_typo_title, correctedEmail),
                        getString(R.string.email_typo_content, email),
                        getString(R.string.yes),
                        getString(R.string.no),
                        new TaskRunnable(this, etEmailAddress, correctedEmail, 26),
                        new EmailSignUpTask(this, email, 0));
                return;
            }

            // With no correction, the lowercased address goes straight to the server check.
            checkUser2(email);
        }
    }

    public final String getEmailText() {
        String email = null;
        // Trims the field text without lowercasing it, so dialogs and navigation see the address
        // as typed; an empty string is returned when the field has no text.
        Editable editable = ((EditText) findViewById(R.id.et_email_address)).getText();
        if (editable != null) {
            email = (editable).toString().trim();
        }
        return email != null ? email : "";
    }

    public final void checkUser2(String email) {
        AnalyticsManager.getInstance().logDebug("EnterEmailSignUp", "checkUser(String)");
        // Same routing as sign-in. A non-support address on a registered device is checked with
        // this activity as the response handler; otherwise the device is registered first, with a
        // task built from the email.
        if (!app.analytics.AppUtils.getSupportNumbers().contains(email)
                && SimpleDataStore.getInstance().getBoolean("device_register")) {
            ServerApi.checkHasUser(this, this, email);
            return;
        }
        ServerApi.registerDevice("", new EmailSignUpTask(this, email, 1), this, true);
    }

    // dialog callback
    @Override
    public void onDialogResult(String key) {

        int resultCode;
        // The first switch maps the dialog key to a code so that the second can act on it; unknown
        // keys map to -1 and do nothing.
        switch (key) {
            case "confirm_correct_email":
                resultCode = 0;
                break;
            case "send_verify_code_success":
                resultCode = 1;
                break;
            default:
                resultCode = -1;
        }

        switch (resultCode) {
            case 0:
                // ok -> correct
                String emailAddress = "";
                // Reads the trimmed field text again rather than the lowercased value checked
                // earlier.
                Editable editable = ((EditText) findViewById(R.id.et_email_address)).getText();

                if (editable != null) {
                    emailAddress = editable.toString().trim();
                }
                Intent intent = new Intent(this, EnterPasswordSignUp.class);
                intent.putExtra("email", emailAddress);
                startActivity(intent);
                break;
            case 1:
                // Opens the same page, with existingEmail set to true.
                Intent existingIntent = new Intent(this, EnterPasswordSignUp.class);
                existingIntent.putExtra("email", getEmailText());
                existingIntent.putExtra("existingEmail", true);
                startActivity(existingIntent);
                break;
            case -1:
                break;
        }
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        // The device id is what gets logged as the label for the has_user event.
        String currentEmail = UserAccount.getInstance().getDeviceId();
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.hasUser, currentEmail);
        // getString throws JSONException when has_user is absent, so no dialog or navigation
        // follows.
        String result = response.getString("has_user");

        processRegistrationResponse(result, response);
    }

    public static final int initialValue = 0;
}
