/*
 * Receives the LevelPlay interstitial callbacks for the EarnCredits page. Each callback becomes a
 * debug event under "CreditsProvider" and "interstitial", carrying a short step word. The page and
 * the reward manager are passed in when the listener is built.
 */
package ui;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import com.syveza.fax.feature_credits.EarnCredits;

import ads.callbacks.RewardAdManager;
import app.analytics.AnalyticsManager;

/** Follows the interstitial ads of the earn-credits page; each step is logged. */
public final class InterstitialListener implements LevelPlayInterstitialListener {
    public final EarnCredits activity;
    public final RewardAdManager manager;

    public InterstitialListener(EarnCredits activity, RewardAdManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    /**
     * All seven callbacks go through here, so the category and label are set in one place.
     */
    private void log(String step) {
        AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "interstitial", step);
    }

    @Override
    public void onAdReady(AdInfo adInfo) {
        log("ready");
    }

    @Override
    public void onAdLoadFailed(IronSourceError error) {
        // The error is appended by string concatenation, so the step carries the error's toString
        // text.
        log("load failed: " + error);
    }

    @Override
    public void onAdOpened(AdInfo adInfo) {
        log("opened");
    }

    @Override
    public void onAdShowSucceeded(AdInfo adInfo) {
        log("shown");
    }

    @Override
    public void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
        log("show failed: " + error);
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        log("clicked");
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        log("closed");
    }
}
