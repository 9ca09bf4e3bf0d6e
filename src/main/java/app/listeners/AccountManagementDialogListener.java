/*
 * Handles a choice in the close-account reasons dialog. It logs the chosen label, sets
 * AccountManagement.deleteAllDb, then branches on which reason text was picked. The
 * technical-issue and better-app reasons open a second list with a centred grey title, and clicks
 * in that list go to DialogItemClickListener. Talk-to-us and other-reason call back into the
 * activity. Any item matching none of the four reasons cancels the subscription through ServerApi.
 * The static flags deleteAllDb and cancelRequested on AccountManagement carry state between
 * dialogs.
 */
package app.listeners;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syveza.fax.R;
import com.syveza.fax.views.AccountManagement;

import ads.callbacks.DialogItemClickListener;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.billing2.ServerApi;

import java.util.ArrayList;
import java.util.Arrays;

public final class AccountManagementDialogListener implements DialogInterface.OnClickListener {
    public final AccountManagement activity;
    public final String betterApp;
    public final AccountManagement host;
    public final CharSequence[] items;
    public final String otherReason;
    public final String technicalIssue;
    public final String talkToUs;

    /**
     * The constructor maps str to str4, in order, onto technicalIssue, talkToUs, betterApp and
     * otherReason. host is used only as an argument to cancelSubscription.
     */
    public AccountManagementDialogListener(AccountManagement accountManagement, CharSequence[] charSequenceArr, String str, String str2, String str3, String str4, AccountManagement accountManagement2) {
        this.activity = accountManagement;
        this.items = charSequenceArr;
        this.technicalIssue = str;
        this.talkToUs = str2;
        this.betterApp = str3;
        this.otherReason = str4;
        this.host = accountManagement2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int item) {
        AccountManagement accountManagement = this.activity;
        accountManagement.getClass();
        // The cast requires the chosen item to be a String. Any other CharSequence type throws
        // ClassCastException before anything else runs.
        AnalyticsManager.getInstance().logEventWithLabel(accountManagement.getLogTag(), AnalyticsEvent.closeAccount, (String) this.items[item]);
        // This is set for every reason, including those that only open another dialog.
        AccountManagement.deleteAllDb = true;
        // The branches are tested in the order technical issue, talk to us, better app, other. The
        // first text match wins.
        if (this.items[item].equals(this.technicalIssue)) {
            accountManagement.accountNumber = "technical_issue";
            String string = accountManagement.getString(R.string.technical_issues_cannot_send_faxes);
            String string2 = accountManagement.getString(R.string.technical_issues_cannot_receive_faxes);
            String string3 = accountManagement.getString(R.string.technical_issues_someone_blocked_me);
            String str = accountManagement.getString(R.string.other);
            String string4 = accountManagement.getString(R.string.contact_us_to_solve_the_issue);
            String string5 = accountManagement.getString(R.string.continue_to_cancel);
            ArrayList arrayList = new ArrayList(Arrays.asList(string, string2, string3, str, string4));
            // cancelRequested is static, so it persists across dialogs. The first time this list
            // opens it has five items. Every later time, a sixth item, continue-to-cancel, is
            // appended.
            if (AccountManagement.cancelRequested) {
                arrayList.add(string5);
            } else {
                AccountManagement.cancelRequested = true;
            }
            CharSequence[] charSequenceArr = (CharSequence[]) arrayList.toArray(new CharSequence[0]);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(accountManagement);
            String string6 = accountManagement.getString(R.string.technical_issues_title);
            TextView textView = new TextView(accountManagement);
            textView.setText(string6);
            // Padding is in pixels, 40 on top and 10 at the sides. The text size of 16 is in
            // scaled pixels.
            textView.setPadding(10, 40, 10, 0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.GRAY);
            textView.setTextSize(16.0f);
            alertDialogBuilder.setCustomTitle(textView);
            // The mode 4 listener gets the full list plus the other and contact-us labels to
            // compare against.
            alertDialogBuilder.setItems(charSequenceArr, new DialogItemClickListener(accountManagement, charSequenceArr, str, string4, accountManagement, 4));
            alertDialogBuilder.show();
            return;
        }
        if (this.items[item].equals(this.talkToUs)) {
            accountManagement.showCancelOptions();
            return;
        }
        if (this.items[item].equals(this.betterApp)) {
            // This is set before the list is shown, whichever follow-up item is later picked.
            accountManagement.hasContinueOption = true;
            String string7 = accountManagement.getString(R.string.found_better_app_cheaper_plan);
            String string8 = accountManagement.getString(R.string.found_better_app_more_features);
            String string9 = accountManagement.getString(R.string.found_better_app_better_experience);
            String string10 = accountManagement.getString(R.string.other);
            CharSequence[] charSequenceArr2 = (CharSequence[]) new ArrayList(Arrays.asList(string7, string8, string9, string10)).toArray(new CharSequence[0]);
            AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(accountManagement);
            String string11 = accountManagement.getString(R.string.found_better_app_title);
            TextView textView2 = new TextView(accountManagement);
            textView2.setText(string11);
            textView2.setPadding(10, 40, 10, 0);
            textView2.setGravity(Gravity.CENTER);
            textView2.setTextColor(Color.GRAY);
            textView2.setTextSize(16.0f);
            alertDialogBuilder2.setCustomTitle(textView2);
            // The mode 3 listener gets the first three labels. The other label is not passed.
            alertDialogBuilder2.setItems(charSequenceArr2, new DialogItemClickListener(accountManagement, charSequenceArr2, string7, string8, string9, 3));
            alertDialogBuilder2.show();
            return;
        }
        if (this.items[item].equals(this.otherReason)) {
            // accountNumber holds the reason code, the same value given as the feedback dialog's
            // tag.
            accountManagement.accountNumber = "other_reason";
            accountManagement.showFeedbackDialog(accountManagement.getString(R.string.found_better_app_other_title), "other_reason");
        } else {
            // Reached when the item matches none of the four reason strings. An empty string is
            // passed as the last argument.
            ServerApi.cancelSubscription(accountManagement, this.host, "");
        }
    }
}
