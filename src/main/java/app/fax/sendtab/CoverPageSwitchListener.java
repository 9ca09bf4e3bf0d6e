/*
 * Handles the cover-page switch on the send screen by writing straight to fields of the owning
 * SendTab. Turning the switch on shows the cover-page detail fields and re-enables sending.
 * Turning it off either forces it back on with an alert, when rr.A() is true and the user is not a
 * free or ads user, or hides the details and greys the send button once no attachments remain.
 */
package app.fax.sendtab;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.ironsource.rr;
import com.syveza.fax.R;
import com.syveza.fax.models.UserAccount;

import app.analytics.AnalyticsEvent;
import app.analytics.DialogManager;
import app.analytics.LogTag;

public final class CoverPageSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Owning screen; its coverPageSwitch, attachmentAdapter and sendButton are read and changed
     * here.
     */
    public final SendTab fragment;
    public final LinearLayout detailsLayout;

    public CoverPageSwitchListener(SendTab fragment, LinearLayout detailsLayout) {
        this.fragment = fragment;
        this.detailsLayout = detailsLayout;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        final LogTag sendTab = LogTag.sendTab;
        if (isChecked) {
            SendTab.analytics.logEventWithLabel(sendTab, AnalyticsEvent.clickSwitchButton, "Enable cover page, show details");
            detailsLayout.setVisibility(View.VISIBLE);
            fragment.enableSendButton();
            return;
        }

        // setChecked(true) changes the state again, so this listener re-enters with isChecked true
        // and shows the details and enables sending before the alert below appears.
        if (rr.A() && !UserAccount.getInstance().isFreeOrAdsUser()) {
            fragment.coverPageSwitch.setChecked(true);
            // A null context means the fragment is detached, so getActivity() would give nothing
            // to build the alert from.
            if (fragment.getContext() == null) return;
            FragmentActivity activity = fragment.getActivity();
            DialogManager.showSimpleAlert(activity.getString(R.string.cover_page_requirement), activity, activity.getString(R.string.cover_page_requirement_desc), activity.getString(R.string.confirm));
            return;
        }

        detailsLayout.setVisibility(View.GONE);
        // With the cover page off, only attachments can fill the fax, so zero of them leaves
        // nothing to send.
        int imageCount = fragment.attachmentAdapter.uris.size();
        if (imageCount == 0) {
            SendTab.analytics.logEventWithLabel(sendTab, AnalyticsEvent.clickSwitchButton, "Image count is 0, disable send button");
            SendTab.analytics.logEvent(fragment.getLogTag(), AnalyticsEvent.disableSendButton);
            fragment.sendButton.setBackgroundResource(R.drawable.btn_rounded_gray);
        }
    }
}
