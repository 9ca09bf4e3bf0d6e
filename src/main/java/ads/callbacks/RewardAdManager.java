/*
 * Holds the shared state for rewarded video, the offer wall and survey placements used by the
 * credits screens, reached through a lazily built singleton. isAdLimitReached gates rewarded video
 * by combining an interval check against a stored end time with an hourly counter of 5 per 3600
 * seconds and a daily counter of 15 per 86400 seconds, all kept in SimpleDataStore.
 * checkRewardedAd either records one use in both counters and posts the offer to the main looper,
 * or falls back to IronSource behind a connecting dialog. offerWallPlacement is filled by
 * TapjoyConnectListener and read by showOfferWall.
 */
package ads.callbacks;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ironsource.mediationsdk.IronSource;
import com.syveza.fax.R;
import com.syveza.fax.models.UserAccount;
import com.tapjoy.TJPlacement;
import com.tapr.sdk.TRPlacement;
import com.tapr.sdk.TapResearch;

import java.util.Date;
import java.util.List;

import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;
import app.analytics.SimpleDataStore;
import app.core.AppContextHolder;
import app.dialogs.DialogDismisser;
import app.util.AppUtils;
import billing.RateLimiter;

public final class RewardAdManager {
    /**
     * Built on the first getInstance call with the no-argument constructor.
     */
    public static RewardAdManager instance;
    public boolean adLoading = false;
    public ProgressDialog progressDialog;
    public boolean rewardedEnabled = true;
    public RewardedAd rewardedAd;
    public TJPlacement offerWallPlacement;
    /**
     * Set when showRewardedAd is blocked by the limit and cleared when a load is started.
     */
    public boolean adPending = false;
    public TRPlacement researchPlacement;

    /**
     * The no-argument constructor sets rewardedEnabled to false, so checkRewardedAd on this
     * instance returns at once unless the flag is later set to true.
     */
    public static RewardAdManager getInstance() {
        if (instance == null)
            instance = new RewardAdManager();
        return instance;
    }

    public RewardAdManager() {
        this.rewardedEnabled = false;
    }

    /**
     * Starts the ad SDKs with the application. Google Mobile Ads is started only when some
     * activity can handle a web VIEW intent.
     */
    public RewardAdManager(Application application) {
        Context context = AppContextHolder.instance.getContext();
        if (!context.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com")),
                PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
            MobileAds.initialize(context, new AdInitListener());
        }

        if (app.analytics.AppUtils.getCachedFlag()) {
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        }
        AudienceNetworkAds.initialize(application);

        IronSource.setConsent(true);
        // IronSource is keyed by the user's email, while TapResearch below is keyed by the device
        // id.
        IronSource.setUserId(UserAccount.getInstance().getUserEmail());
        String androidId = UserAccount.getInstance().getDeviceId();
        TapResearch.configure(AppContextHolder.instance.getContext().getString(R.string.tap_research_key), application);
        TapResearch.getInstance().setDebugMode(app.analytics.AppUtils.getCachedFlag());
        TapResearch.getInstance().setUniqueUserIdentifier(androidId);
    }

    public static boolean isAdLimitReached() {
        Date date = new Date();
        String now = AppUtils.formatUtcDateTime(date);
        UserAccount.getInstance();
        String last = SimpleDataStore.getInstance().getString("time_google_interstitial_ended");
        // An empty stored time is replaced by the epoch, so a user with no record compares as if
        // the last ad ended long ago.
        if (last.equals("")) {
            last = AppUtils.formatUtcDateTime(new Date(0));
        }
        // isLeftLaterThanRight compares now with the stored end time using its margin argument of
        // 1; when now is not later under that rule, the interval alone blocks the ad.
        boolean intervalHit = !AppUtils.isLeftLaterThanRight(now, last, false, 1);
        // When nothing is stored, a fresh RateLimiter with the default limits is used. Reading
        // here does not record a use; only checkRewardedAd records one.
        RateLimiter hourCounter = SimpleDataStore.getInstance().getValue("rewarded_ad_hour_counter", RateLimiter.class,
                new RateLimiter(5, 3600));
        RateLimiter dayCounter = SimpleDataStore.getInstance().getValue("rewarded_ad_day_counter", RateLimiter.class,
                new RateLimiter(15, 86400));
        // Any one of the three checks is enough to block: a full hourly counter blocks even when
        // the daily one has room.
        return intervalHit || hourCounter.isLimitReached() || dayCounter.isLimitReached();
    }

    public static void showMissionNotLoaded(final Activity activity, final Runnable retryAction) {
        String title = activity.getString(R.string.mission_not_loaded_title);
        String message = activity.getString(R.string.mission_not_loaded_content);
        String dismiss = activity.getString(R.string.dialog_ok);
        String positive = activity.getString(R.string.try_again);
        DialogManager.showTwoButtonDialog(activity, title, message, dismiss, positive, null, retryAction);
    }

    /**
     * The counter is stored before it is tested, so each call counts. Calls that read 0, 1 or 2
     * show the guide; from the fourth call on, the read value is 3 or more and the action runs
     * directly.
     */
    public static void showSurveyGuide(Activity activity, ShowOfferRunnable action) {
        int count = SimpleDataStore.getInstance().getInt("survey_guide_count");
        SimpleDataStore.getInstance().putInt(count + 1, "survey_guide_count");
        if (count >= 3) {
            action.run();
            return;
        }

        final String title = activity.getString(R.string.survey_guide_title_1);
        final String message = activity.getString(R.string.survey_guide_content_1);
        String close = activity.getString(R.string.dialog_ok);
        DialogManager.showAlert(activity, title,
                message, close, new SurveyGuideRunnable(activity, close, action, 0));
    }

    /**
     * When blocked, the connecting dialog is closed and no load starts; otherwise loading always
     * begins at the first placement.
     */
    public void showRewardedAd(final Activity activity) {
        if (isAdLimitReached()) {
            adPending = true;
            DialogDismisser.dismiss(progressDialog);
            return;
        }

        adPending = false;
        loadRewardedAd(activity, 0);
    }

    public void loadRewardedAd(final Activity activity, int index) {
        Context context = AppContextHolder.instance.getContext();
        String[] placements = context.getResources().getStringArray(R.array.ad_unit_id_rewarded);

        // Users whose email is in the support list get the beta ad unit array in place of the
        // normal one.
        List<String> developers = app.analytics.AppUtils.getSupportNumbers();
        if (developers.contains(UserAccount.getInstance().getUserEmail()))
            placements = context.getResources().getStringArray(R.array.ad_unit_id_rewarded_beta);

        // An index past the end of the array is logged and ends the load; for example, index 3
        // with three placements returns here.
        if (index >= placements.length) {
            AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "loadGoogleRewardedAd",
                    String.format("Array Index %d out of bounds.", index));
            return;
        }
        String placement = placements[index];

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adLoading = true;
        // The listener gets the index, the activity and this manager, so it works with the same
        // shared state.
        RewardedAd.load(context, placement, adRequest, new RewardedAdLoadListener(index, activity, this));
    }

    public void showOfferWall(Activity activity) {
        // Content is shown only when the placement exists and reports it is ready; otherwise the
        // cause is logged and a retry dialog is offered.
        if (offerWallPlacement != null && offerWallPlacement.isContentReady()) {
            offerWallPlacement.showContent();
        } else {
            if (offerWallPlacement == null) {
                AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "showOfferWallTapjoy", "TJPlacement is null");
            } else if (!offerWallPlacement.isContentReady()) {
                AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "showOfferWallTapjoy", "TJPlacement not ready");
            }

            showMissionNotLoaded(activity, new ShowOfferRunnable(1, activity, this));
        }
    }

    /**
     * When the limit is reached, rewarded video falls back to IronSource behind a connecting
     * dialog, which the fallback closes. Otherwise one use is counted and the offer is shown.
     */
    public void checkRewardedAd(Activity activity) {
        // Returns without counting, loading or showing any dialog.
        if (!rewardedEnabled) return;
        if (isAdLimitReached()) {
            IronSource.setLevelPlayRewardedVideoListener(new IronSourceRewardedListener());
            IronSource.init(activity, activity.getString(R.string.iron_source_key), IronSource.AD_UNIT.REWARDED_VIDEO);
            showConnectingDialog(activity);
            // The offer runs on the main thread after the current work, so the connecting dialog
            // above is already shown.
            new Handler(Looper.getMainLooper()).post(new ShowOfferRunnable(5, activity, this));
        } else {
            RateLimiter hourCounter = SimpleDataStore.getInstance().getValue("rewarded_ad_hour_counter", RateLimiter.class,
                    new RateLimiter(5, 3600));
            RateLimiter dayCounter = SimpleDataStore.getInstance().getValue("rewarded_ad_day_counter", RateLimiter.class,
                    new RateLimiter(15, 86400));
            // A use is counted before the offer is shown, whether or not the user finishes it.
            hourCounter.recordEvent();
            dayCounter.recordEvent();

            // The counters are written back so that the next isAdLimitReached sees the recorded
            // use.
            SimpleDataStore.getInstance().putObject(hourCounter, "rewarded_ad_hour_counter");
            SimpleDataStore.getInstance().putObject(dayCounter, "rewarded_ad_day_counter");

            new Handler(Looper.getMainLooper()).post(new ShowOfferRunnable(0, activity, this));
        }
    }

    public void showConnectingDialog(Activity activity) {
        // An existing dialog is reused only when it was built for this activity; a dialog from
        // another activity is dismissed and replaced.
        if (progressDialog == null || progressDialog.getContext() != activity) {
            DialogDismisser.dismiss(progressDialog);
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(activity.getString(R.string.server_connecting));
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
        }

        // The dialog is shown only while the activity is still present.
        if (!AppUtils.isActivityGone(activity)) {
            DialogManager.showDialogSafely(progressDialog, false);
        }
    }

    /** Starts loading the first rewarded ad for the earn-credits page. */
    public void initAds(Activity activity) {
        loadRewardedAd(activity, 0);
    }

    /**
     * The IronSource fallback of rewarded video. Its listener is set in checkRewardedAd; no video
     * fills here, so the user is told the mission did not load.
     */
    public void showIronSourceRewardedAds(Activity activity) {
        DialogDismisser.dismiss(progressDialog);
        showMissionNotLoaded(activity, null);
    }
}
