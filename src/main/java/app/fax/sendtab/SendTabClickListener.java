/*
 * Handles clicks on SendTab buttons, chosen by an action code: 0 opens troubleshooting for the
 * current fax, 1 to 3 all go to clickAddAttachment, and any other value is the send button. A send
 * passes through checks in order, and the first one that fails stops it: plan upgrade, a
 * five-minute gap since lastFaxTime, a non-empty and valid fax number, a non-empty fax, and the
 * page limit. It then either calls checkPermissionAndSend directly or runs a
 * RegisterDeviceCallback on a background executor.
 */
package app.fax.sendtab;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.syveza.fax.R;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.views.Troubleshooting;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.AppUtils;
import app.analytics.DialogManager;
import app.analytics.LogTag;
import app.analytics.Navigation;
import app.analytics.PhoneNumberUtils;
import app.analytics.SimpleDataStore;

public final class SendTabClickListener implements View.OnClickListener {
    public final int action;
    public final SendTab fragment;

    public SendTabClickListener(SendTab fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // open troubleshooting activity
                Intent intent = new Intent(view.getContext(), Troubleshooting.class);
                intent.putExtra("fax", fragment.fax);
                view.getContext().startActivity(intent);
                break;
            case 1:
                // Cases 1 to 3 share one handler, which gets the clicked view.
                fragment.clickAddAttachment(view);
                break;
            case 2:
                fragment.clickAddAttachment(view);
                break;
            case 3:
                fragment.clickAddAttachment(view);
                break;
            default:
                // click send button
                SendTab.analytics.logEvent(LogTag.sendTab, AnalyticsEvent.sendButtonTapped);
                // Users on the free credits plan who are not free or ads users are sent to the
                // upgrade screen and nothing else runs.
                if (UserAccount.getInstance().isFreeCreditsPlan() && !UserAccount.getInstance().isFreeOrAdsUser()) {
                    Navigation.openUpgradeFreePlan(fragment.getActivity());
                    break;
                }

                // A missing key reads as 0, so a first send is never blocked by the time check
                // below.
                long lastFaxTime = SimpleDataStore.getInstance().prefs.getLong("lastFaxTime", 0L);
                long currentTime = System.currentTimeMillis(); // get current time
                // flag stands in for early returns: each later check runs only while every earlier
                // one passed.
                boolean flag = true;
                // 300000 ms is five minutes, and a true AppUtils.getCachedFlag skips the check; a
                // tap 240000 ms after lastFaxTime is blocked, one 300001 ms after it passes.
                if (!AppUtils.getCachedFlag() && currentTime - lastFaxTime <= 300000) { // check if within 5 minutes
                    DialogManager.showSimpleAlert(fragment.getString(R.string.short_period_send_limit), fragment.getActivity(),
                            fragment.getString(R.string.short_period_send_limit_desc), fragment.getString(R.string.confirm));
                    flag = false;
                }
                // continue running if not in period
                if (flag) {
                    String faxNumber = fragment.faxNumberInput.getText().toString();
                    if (TextUtils.isEmpty(faxNumber)) {
                        // An empty number puts the error on its field, focuses it and asks for the
                        // soft keyboard.
                        fragment.faxNumberLayout.setError(fragment.getString(R.string.enter_number_empty));
                        fragment.faxNumberInput.requestFocus();
                        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(fragment.faxNumberInput, InputMethodManager.SHOW_IMPLICIT);
                        flag = false;
                    }

                    // validate phone number format
                    if (flag && PhoneNumberUtils.isInvalidNumber(faxNumber, AppUtils.getCountryCode()) &&
                            PhoneNumberUtils.isInvalidNumber(faxNumber, null)) {
                        fragment.faxNumberLayout.setError(fragment.getString(R.string.enter_number_invalid));
                        fragment.faxNumberInput.requestFocus();
                        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(fragment.faxNumberInput, InputMethodManager.SHOW_IMPLICIT);
                        flag = false;
                    }

                    if (flag) {
                        // Clears any error left by an earlier failed attempt.
                        fragment.faxNumberLayout.setError(null);
                        String formattedNumber = PhoneNumberUtils.formatE164(fragment.faxNumberInput.getText().toString());
                        // A checked cover page counts as content, so it alone is enough to send.
                        if (!fragment.coverPageSwitch.isChecked() && fragment.attachmentAdapter.getItemCount() == 0) {
                            DialogManager.showSimpleAlert(fragment.getString(R.string.empty_fax), fragment.getActivity(),
                                    fragment.getString(R.string.empty_fax_desc), fragment.getString(R.string.ok));
                            flag = false;
                        }
                        if (flag) {
                            int imageCount = fragment.attachmentAdapter.uris.size();
                            // The cover page adds one page; 4 attachments with the cover page on
                            // are checked as 5 current pages and 0 new ones.
                            int totalImageCount = imageCount + (fragment.coverPageSwitch.isChecked() ? 1 : 0);
                            boolean withinLimit = fragment.checkPageLimit(0, fragment.getActivity(), totalImageCount);
                            if (withinLimit) {
                                // An empty number goes straight to checkPermissionAndSend;
                                // otherwise RegisterDeviceCallback gets both that number and the
                                // formatted destination.
                                String phoneNumber = UserAccount.getInstance().getFaxNumber().getNumber();
                                if (phoneNumber.isEmpty()) {
                                    AnalyticsManager.getInstance().logDebug("SendTab", "Check permissions and send fax");
                                    fragment.checkPermissionAndSend();
                                } else {
                                    // A new two-thread pool is created on each tap and given this
                                    // single task.
                                    ThreadPoolExecutor executor2 = (ThreadPoolExecutor) Executors.newFixedThreadPool(2);
                                    executor2.execute(new RegisterDeviceCallback(0, fragment, phoneNumber, formattedNumber));
                                    // Its threads end once the send has run.
                                    executor2.shutdown();
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
}
