/*
 * Handles the result of one rewarded ad load for a RewardAdManager. It retries on failure and
 * shows the ad at once if the user is waiting on the progress dialog. A loaded ad is stored on the
 * manager and given a RewardedAdFullScreenCallback and server-side verification tied to the device
 * id. The user counts as waiting when progressDialog exists and is showing; otherwise the ad stays
 * stored.
 */
package ads.callbacks;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;
import com.syveza.fax.R;
import com.syveza.fax.models.UserAccount;

import app.analytics.AppUtils;
import app.analytics.DialogManager;
import app.dispatch.TaskCallback;
import app.ui.DialogDismisser;

public final class RewardedAdLoadListener extends RewardedAdLoadCallback {
    public final RewardAdManager provider;
    /**
     * Count of tries in this load chain, passed on to loadRewardedAd with one added when a retry
     * is made.
     */
    public final int attempt;
    public final Activity activity;

    public RewardedAdLoadListener(int attempt, Activity activity, RewardAdManager provider) {
        this.provider = provider;
        this.attempt = attempt;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        provider.rewardedAd = null;
        int attempt = this.attempt;
        ++attempt;
        // Retries continue while the incremented attempt is below AppUtils.PLATFORM_VERSION. For
        // example, if that limit were 3, the failure seen by the listener with attempt 2 would be
        // the last.
        if (attempt < AppUtils.PLATFORM_VERSION)
            provider.loadRewardedAd(activity, attempt);
        else {
            Dialog dialog = provider.progressDialog;
            // Whether the user is waiting is read before the dismiss, so the alert is shown only
            // to a user who was watching the progress dialog.
            boolean waiting = dialog != null && dialog.isShowing();
            DialogDismisser.dismiss(provider.progressDialog);
            if (waiting) {
                DialogManager.showSimpleAlert(activity.getString(R.string.rewarded_ad_not_loaded_title), activity, activity.getString(R.string.rewarded_ad_not_loaded_content), activity.getString(R.string.dialog_ok));
            }
            // adLoading is reset only when retries run out; a retry keeps the load marked as in
            // progress.
            provider.adLoading = false;
        }
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        provider.rewardedAd = ad;
        provider.rewardedAd.setFullScreenContentCallback(new RewardedAdFullScreenCallback(this));
        provider.rewardedAd.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                .setUserId(UserAccount.getInstance().getDeviceId()).build());
        Dialog dialog = provider.progressDialog;
        if ((dialog != null && dialog.isShowing())) {
            DialogDismisser.dismiss(provider.progressDialog);
            provider.rewardedAd.show(activity, new TaskCallback(12, provider, activity));
        }
    }
}
