/*
 * Reports each rewarded video lifecycle event from IronSource LevelPlay as a debug analytics event
 * under CreditsProvider and showIronSourceRewardedAds, with a short text naming the event. No
 * handler reads the AdInfo, Placement or error it receives, and none changes ad state. The
 * listener therefore only traces availability, opening, display failure, clicks, reward and
 * closing.
 */
package ads.callbacks;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import app.analytics.AnalyticsManager;

public final class IronSourceRewardedListener implements LevelPlayRewardedVideoListener {
    @Override
    public void onAdAvailable(AdInfo adInfo) {
        AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "showIronSourceRewardedAds", "Ad Available");
    }

    @Override
    public void onAdUnavailable() {
        AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "showIronSourceRewardedAds", "Ad Unavailable");
    }

    @Override
    public void onAdOpened(AdInfo adInfo) {
        AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "showIronSourceRewardedAds", "Ad opened");
    }

    @Override
    public void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
        // The IronSourceError is not included in the log, so only the fact of failure is recorded.
        AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "showIronSourceRewardedAds", "Ad show failed");
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "showIronSourceRewardedAds", "Ad closed");
    }

    @Override
    public void onAdRewarded(Placement placement, AdInfo adInfo) {
        // The reward is only logged here; this listener grants nothing.
        AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "showIronSourceRewardedAds", "Ad rewarded");
    }

    @Override
    public void onAdClicked(Placement placement, AdInfo adInfo) {
        AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "showIronSourceRewardedAds", "Ad clicked");
    }
}
