/*
 * Tracks a shown rewarded ad through the RewardAdManager of the load listener that attached it.
 * Showing the ad, or failing to show it, clears adLoading. Dismissal drops the used ad and calls
 * showRewardedAd again with the same activity.
 */
package ads.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedAdFullScreenCallback extends FullScreenContentCallback {
    public final RewardedAdLoadListener loader;

    public RewardedAdFullScreenCallback(RewardedAdLoadListener loader) {
        this.loader = loader;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        RewardAdManager provider = loader.provider;
        // A rewarded ad can be shown only once, so the used ad is cleared before showRewardedAd
        // runs and cannot be found there.
        provider.rewardedAd = null;
        provider.showRewardedAd(loader.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        loader.provider.adLoading = false;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        loader.provider.adLoading = false;
    }
}
