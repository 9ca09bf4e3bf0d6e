// Stand-in for ironSource (LevelPlay) as this app calls it: initialisation completes and no ad is ever available.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

public final class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER, NATIVE_AD }

    private static LevelPlayRewardedVideoListener rewardedListener;
    private static LevelPlayInterstitialListener interstitialListener;

    private IronSource() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void init(Activity activity, String appKey, InitializationListener listener) {
        if (listener != null) post(listener::onInitializationComplete);
        // Init always reports the rewarded unit unavailable and nothing reports it available;
        // LevelPlay reports availability once an ad loads.
        tellRewardedUnavailable();
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        tellRewardedUnavailable();
    }

    private static void tellRewardedUnavailable() {
        LevelPlayRewardedVideoListener listener = rewardedListener;
        if (listener != null) post(listener::onAdUnavailable);
    }

    public static void setConsent(boolean consent) {
    }

    public static void setUserId(String userId) {
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedListener = listener;
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }
}
