package com.syveza.fax.views;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syveza.fax.R;
import com.syveza.fax.models.FaxProduct;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.tabs.MainTab;

import ads.callbacks.DialogItemClickListener;
import app.analytics.DialogManager;
import app.analytics.Navigation;
import app.base.BaseActivity2;
import app.billing2.ServerApi;
import app.fax.sendtab.TaskRunnable;
import app.listeners.AccountManagementDialogListener;
import app.support.AppContextHolder;
import app.util.AppUtils;

/**
 * Cancel the subscription (after asking why, with a cheaper plan offered) or delete the account
 * ("deleteAccount" extra). A deleted account clears the local data and returns to Welcome.
 */
public class AccountManagement extends IAPActivity implements BaseActivity2 {
    public static boolean deleteAllDb = false;
    public static boolean cancelRequested = false;

    /** The close reason being asked about. */
    public String accountNumber = "";
    public boolean hasContinueOption = false;
    public boolean deleteRequested = false;
    public boolean deleteAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_management);
        deleteAccount = getIntent().getBooleanExtra("deleteAccount", false);
        AppUtils.setupTextAndClicks(this, R.id.toolbar_left, R.string.back, R.id.toolbar_title,
                deleteAccount ? R.string.delete_account : R.string.cancel_subscription, null, null);
        ((TextView) findViewById(R.id.account_management_content)).setText(
                deleteAccount ? R.string.delete_account_content : R.string.cancel_subscription_content);
        TextView button = findViewById(R.id.account_management_button);
        button.setText(deleteAccount ? R.string.delete_account : R.string.cancel_subscription);
    }

    public void clickAccountAction(View view) {
        AppUtils.disableTemporarily(view);
        if (deleteAccount) {
            onEvent("confirm_to_delete_account");
        } else {
            showCloseReasons();
        }
    }

    private TextView dialogTitle(int title) {
        TextView textView = new TextView(this);
        textView.setText(title);
        textView.setPadding(10, 40, 10, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16.0f);
        return textView;
    }

    public void showCloseReasons() {
        String technicalIssue = getString(R.string.technical_issues_title);
        String talkToUs = getString(R.string.close_reason_talk_to_us);
        String betterApp = getString(R.string.found_better_app_title);
        String other = getString(R.string.other);
        CharSequence[] items = {technicalIssue, talkToUs, betterApp, other, getString(R.string.continue_to_cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCustomTitle(dialogTitle(R.string.close_reason_title));
        builder.setItems(items, new AccountManagementDialogListener(this, items, technicalIssue, talkToUs, betterApp, other, this));
        builder.show();
    }

    /** Offers a cheaper plan before the subscription is cancelled. */
    public void showCancelOptions() {
        FaxProduct product = UserAccount.getFaxNumber().getNumber().isEmpty()
                ? FaxProduct.SEND_FAX_ANNUAL_TRIAL : FaxProduct.LOCAL_NUMBER_WEEK_PROMOTION;
        String offer = getString(R.string.offer_cheaper_plan, product.getLocalizedPrice());
        CharSequence[] items = {offer, getString(R.string.continue_to_cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCustomTitle(dialogTitle(R.string.close_reason_talk_to_us));
        builder.setItems(items, new DialogItemClickListener(this, items, offer, product, this, 2));
        builder.show();
    }

    public void continueCancellation() {
        showCancelOptions();
    }

    public void offerProduct(FaxProduct product) {
        launchPurchase(product);
    }

    public void showFeedbackDialog(String title, String reason) {
        accountNumber = reason;
        DialogManager.showInputDialog(this, title, "", getString(R.string.issue), 1, getString(R.string.submit),
                getString(R.string.continue_to_cancel), new AppContextHolder(this, reason, 13));
    }

    @Override
    public void onEvent(String event) {
        switch (event) {
            case "cancel_subscription_success":
                DialogManager.showAlert(this, getString(R.string.cancel_subscription_success), null,
                        getString(R.string.okay_got_it), this::finish);
                break;
            case "cancel_subscription_failed":
                DialogManager.showSomethingWentWrong(this);
                break;
            case "confirm_to_delete_account":
                if (deleteRequested) {
                    AccountInfo.clearLocalData(this, this);
                } else {
                    DialogManager.showTwoButtonCallbackDialog(this, getString(R.string.delete_account_confirm_title),
                            getString(R.string.delete_account_content), getString(R.string.delete),
                            getString(R.string.cancel), this, "delete_account_confirmed");
                }
                break;
            case "delete_account_confirmed":
                deleteRequested = true;
                new TaskRunnable(this, 4).run();
                break;
            case "delete_all_db_except_contact":
                Navigation.openWelcome(this, false);
                finish();
                if (MainTab.instance != null) {
                    MainTab.instance.finish();
                }
                break;
        }
    }
}
