/*
 * Handles clicks on the settings rows, with the type code from SettingsFragment.setupItems picking
 * the action: 0 opens account info, 1 the subscription flow, 2 rating, 3 help, and anything else
 * the notification settings. The stored view is read only by the default branch, as the context
 * for opening notification settings. The view passed to onClick is not used.
 */
package app.fax.sendtab;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsManager;
import app.analytics.Navigation;
import app.analytics.RatingManager;
import app.util.AppUtils;

import com.ironsource.rr;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.views.AccountInfo;
import com.syveza.fax.views.GetHelp;
import com.syveza.fax.views.UpgradePlan;

public final class SettingsClickListener implements View.OnClickListener {
    public final int type;
    public final SettingsFragment fragment;
    public final View view;

    public SettingsClickListener(SettingsFragment settingsFragment, View view, int type) {
        this.type = type;
        this.fragment = settingsFragment;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment fragment = this.fragment;
        switch (this.type) {
            case 0:
                FragmentActivity activity = fragment.getActivity();
                // When AppUtils.isActivityGone reports the fragment's activity is gone, the click
                // is dropped and nothing starts.
                if (!AppUtils.isActivityGone(activity)) {
                    fragment.startActivity(new Intent(activity, AccountInfo.class));
                    return;
                }
                return;
            case 1:
                FragmentActivity subscriptionActivity = fragment.getActivity();
                if (AppUtils.isActivityGone(subscriptionActivity)) {
                    return;
                }
                UserAccount userAccount = UserAccount.getInstance();
                userAccount.getClass();
                // Routing is checked in this order. Free or ads users go to the
                // upgrade-or-earn-credits flow. Otherwise, if rr.A() returns true, the free-plan
                // upgrade page opens. Only when both fail does UpgradePlan start, after a debug
                // log entry.
                if (UserAccount.isFreeOrAdsUser()) {
                    Navigation.openUpgradeOrEarnCredits(subscriptionActivity);
                    return;
                } else if (rr.A()) {
                    Navigation.openUpgradeFreePlan(subscriptionActivity);
                    return;
                } else {
                    AnalyticsManager.getInstance().logDebug("Navigation", "gotoUpgradePlanPage()");
                    subscriptionActivity.startActivity(new Intent(subscriptionActivity, UpgradePlan.class));
                    return;
                }
            case 2:
                fragment.getClass();
                // The fragment's activity is passed as both arguments to the rating call.
                RatingManager.getInstance().showRatingFromSettings(fragment.getActivity(), fragment.getActivity());
                return;
            case 3:
                FragmentActivity helpActivity = fragment.getActivity();
                if (!AppUtils.isActivityGone(helpActivity)) {
                    fragment.startActivity(new Intent(helpActivity, GetHelp.class));
                    return;
                }
                return;
            default:
                fragment.getClass();
                // Reached for type 4, which setupItems assigns only when the notification
                // permission is denied; the stored row view supplies the context.
                com.facebook.appevents.PermissionRequests.openNotificationSettings(this.view.getContext());
                return;
        }
    }
}
