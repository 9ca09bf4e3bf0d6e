/*
 * A screen for earning credits through rewarded ads, surveys and offer walls. onCreate builds the
 * toolbar, requests account info and connects Tapjoy with the device ID as user ID. Rewarded ads,
 * Pollfish, IronSource and TapResearch are set up only when RewardAdManager's rewardedEnabled flag
 * is on. The click handlers all route to the shared RewardAdManager singleton. onResume repeats
 * the account request each time the screen returns to the foreground.
 */
package com.syveza.fax.feature_credits;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.internal.p0_2;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.pollfish.Pollfish;
import com.pollfish.builder.Params;
import com.syveza.fax.R;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.views.TrackableActivity;
import com.tapjoy.Tapjoy;
import com.tapr.sdk.TapResearch;

import app.dispatch.TaskCallback;

import core.AppContextHolder;

import java.util.Hashtable;

import ads.callbacks.AccountResponseHandler;
import ads.callbacks.DialogItemClickListener;
import ads.callbacks.PollfishNotAvailableListener;
import ads.callbacks.PollfishNotEligibleListener;
import ads.callbacks.RewardAdManager;
import ads.callbacks.TapjoyConnectListener;
import ads.callbacks.TapjoyPlacementListener;

import app.billing2.ServerApi;

import app.tasks.TaskRunnable;

import ui.InterstitialListener;

import app.analytics.AnalyticsManager;
import app.analytics.AppUtils;
import app.analytics.DialogManager;
import app.analytics.SimpleDataStore;

public class EarnCredits extends TrackableActivity {

    public static final int INITIAL_CREDITS;

    static {
        INITIAL_CREDITS = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_earn_credits);
        app.util.AppUtils.setupClickableTexts(EarnCredits.this, R.id.toolbar_title, R.string.earn_credits_title,
                R.id.toolbar_left, R.string.back,
                R.id.toolbar_right, null);

        findViewById(R.id.international_credits_details).setOnClickListener(new p0_2(EarnCredits.this, 10));

        // This account request runs again in onResume, which always follows onCreate, so a fresh
        // launch makes it twice.
        ServerApi.fetchUserInfoWithDialog(this, new AccountResponseHandler(this, 0));

        RewardAdManager manager = RewardAdManager.getInstance();

        AnalyticsManager.getInstance().logDebug("CreditsProvider", "setActivity");
        AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "setActivity",
                String.format("Device ID: %s", UserAccount.getInstance().getDeviceId()));

        // Tapjoy setup
        Hashtable hashtable = new Hashtable<>();
        hashtable.put("TJC_OPTION_ENABLE_LOGGING", String.valueOf(false));
        hashtable.put("TJC_OPTION_USER_ID", UserAccount.getInstance().getDeviceId());
        Tapjoy.setDebugEnabled(false);
        TapjoyPlacementListener placementListener = new TapjoyPlacementListener();
        TapjoyConnectListener connectListener = new TapjoyConnectListener(manager, placementListener);
        Tapjoy.connect(this, getString(R.string.tapjoy_key), hashtable, connectListener);
        // Consent is set right after connect is called, whether or not rewarded ads are enabled.
        Tapjoy.getPrivacyPolicy().setUserConsent("1");

        // When this flag is off only Tapjoy is connected; every provider below depends on it.
        if (manager.rewardedEnabled) {
            manager.initAds(this);

            // Pollfish setup
            Object[] logArgs = new Object[2];
            Context context = AppContextHolder.instance.getContext();
            AnalyticsManager logger = AnalyticsManager.getInstance();
            logArgs[0] = context.getString(R.string.pollfish_key);
            logArgs[1] = !AppUtils.getCachedFlag();
            logger.logDebugEvent("CreditsProvider", "setActivity",
                    String.format("Init PollFish with API Key: %s, Release mode: %s", logArgs));
            // Pollfish runs with release mode off and both reward mode and offerwall mode on. Its
            // key is read from the app context rather than from the activity.
            Pollfish.initWith(this,
                    new Params.Builder(context.getString(R.string.pollfish_key))
                            .requestUUID(UserAccount.getInstance().getDeviceId())
                            .releaseMode(false)
                            .pollfishSurveyNotAvailableListener(new PollfishNotAvailableListener())
                            .pollfishUserNotEligibleListener(new PollfishNotEligibleListener())
                            .rewardMode(true)
                            .offerwallMode(true)
                            .build());

            // IronSource setup
            IronSource.setLevelPlayInterstitialListener(new InterstitialListener(this, manager));
            // The interstitial listener is registered before init, and validateIntegration then
            // runs on every onCreate.
            IronSource.init(this, getString(R.string.iron_source_key), new com.facebook.IronSourceInitLogger("setActivity"));
            IntegrationHelper.validateIntegration(this);

            // TapResearch setup
            AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "setActivity",
                    String.format("Init TapResearch placement with id: %s",
                            getString(R.string.tap_research_earn_credits_placement_id)));
            TapResearch.getInstance()
                    .initPlacement(getString(R.string.tap_research_earn_credits_placement_id),
                            new TaskCallback(11, manager, "setActivity"));
        }
    }


    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replaces the stored intent, so later getIntent() calls return this one instead of the
        // launch intent.
        setIntent(intent);
        Uri data = intent.getData();
        if (data != null) {
            data.getQueryParameter("your_parameter_key");
        }
    }

    public void clickAds(View view) {
        RewardAdManager manager = RewardAdManager.getInstance();

        // Unlike the other two handlers, this one does not check rewardedEnabled before calling
        // the manager.
        manager.checkRewardedAd(this);
    }

    public void clickSurvey(View view) {
        AnalyticsManager.getInstance().logDebug("EarnCredits", "clickSurvey");
        RewardAdManager manager = RewardAdManager.getInstance();
        if (manager.rewardedEnabled) {
            // Item order decides the dialog rows: TapResearch is index 0 and Pollfish is index 1.
            // Both labels are also passed to the listener separately.
            CharSequence options[] = new CharSequence[]{
                    getString(R.string.tap_research),
                    getString(R.string.poll_fish)
            };

            AlertDialog.Builder builder = DialogManager.createInfoPopup(this, getString(R.string.offerwall_choose_options));
            builder.setItems(options, new DialogItemClickListener(manager, options, getString(R.string.tap_research), this, getString(R.string.poll_fish)));
            builder.show();
        }
    }

    public void clickMission(View view) {
        RewardAdManager manager = RewardAdManager.getInstance();
        if (manager.rewardedEnabled) {
            // The count is read, stored incremented, and then the old value decides what happens.
            // Starting from a stored 0, taps one to three (old values 0, 1, 2) show the guide
            // dialog, and the fourth tap (3) and every later one open the offer wall. The count
            // keeps growing on each tap.
            int count = SimpleDataStore.getInstance().getInt("tapjoy_guide_count");
            SimpleDataStore.getInstance().putInt(count + 1, "tapjoy_guide_count");
            if (count >= 3) {
                manager.showOfferWall(this);
            } else {
                String title = getString(R.string.tapjoy_guide_title);
                String msg = getString(R.string.tapjoy_guide_content_1);
                String dialog_ok = getString(R.string.dialog_ok);
                DialogManager.showDialog(this, title, msg, dialog_ok, new TaskRunnable(manager, this, dialog_ok, 23));
            }
        } else {
            // With rewarded ads off, a tap only logs, and the counter stays unchanged.
            AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "showOfferWall", "Offer wall is not ready");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ServerApi.fetchUserInfoWithDialog(this, new AccountResponseHandler(this, 0));
    }
}
