/*
 * Decides when to ask for an app rating and shows the prompt. shouldAskForReview applies stored
 * limits (blocked account, recent prompt, already reviewed version, prompt count), then requires
 * that a fax was sent or received. showRatingPopup prompts once per stored flag: Google Play
 * installs get the in-app review flow, SAMSUNG_GALAXY_STORE installs ask that store for review
 * permission, and later calls open the store page instead. openStorePage records the current
 * version as reviewed, which keeps shouldAskForReview quiet until the version changes.
 */
package app.analytics;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewException;
import com.syveza.fax.models.UserAccount;

import java.util.Date;

import app.billing.PlayCoreLogger;
import app.compat.ReceiverCompat;
import app.receiver.ReceiverDispatcher;
import app.remote.PendingSourceRemover;
import app.remote.RemoteServiceManager;
import app.remote.RemoteTask;
import app.review.ReviewClient;

public final class RatingManager implements Tagged {

    /**
     * Created on the first getInstance call and reused afterwards; nothing here resets it.
     */
    public static RatingManager instance = null;

    /**
     * Read only when samsungReviewReady is true, as the data URI of the review screen that
     * showRatingPopup starts.
     */
    public String samsungStoreUrl;

    /**
     * Starts false. showRatingPopup reads it right after registering for the store's response and
     * opens the review screen only when it is true.
     */
    public boolean samsungReviewReady = false;

    public static RatingManager getInstance() {
        if (instance == null) {
            instance = new RatingManager();
        }
        return instance;
    }

    /**
     * Each check returns false with its own log label, in this order: blocked account, recent
     * prompt, same version already reviewed, two or more prompts. Only when all checks pass does
     * the stored has_sent_or_received_a_fax flag decide the answer. The method reads the counters
     * and dates but writes none of them.
     */
    public boolean shouldAskForReview(Context context) {
        AnalyticsManager.getInstance().logEvent(getLogTag(), AnalyticsEvent.isGoodTimeToAsk);
        int reviewPopTimes = SimpleDataStore.getInstance().getInt("reviewPopTimes");

        UserAccount.getInstance();
        boolean accountIsBlocked = SimpleDataStore.getInstance().getBoolean("account_is_blocked");
        if (accountIsBlocked) {
            AnalyticsManager.getInstance().logEventWithLabel(
                    getLogTag(),
                    AnalyticsEvent.notGoodTimeToAsk,
                    "blocked user"
            );
            return false;
        }
        // Both dates go through the same UTC formatter, so the two sides of the comparison share
        // one format.
        String currentDate = app.util.AppUtils.formatUtcDateTime(new Date());
        // An empty or missing last date means the user was never prompted, and the time check is
        // skipped. Otherwise the current time must be later than the last prompt by the 2880
        // threshold, which the log label calls two days.
        String lastPopDate = SimpleDataStore.getInstance().getString("pop_rating_latest_date");
        //Determine pop-up time
        if (lastPopDate != null &&
                !lastPopDate.equals("") &&
                !app.util.AppUtils.isLeftLaterThanRight(currentDate, lastPopDate, true, 2880L)) {
            AnalyticsManager.getInstance().logEventWithLabel(
                    getLogTag(),
                    AnalyticsEvent.notGoodTimeToAsk,
                    "popped for 2 days"
            );
            return false;
        }

        boolean hasRated;
        String reviewedVersion = SimpleDataStore.getInstance().getString("reviewAppVersion");
        String currentVersion = AppUtils.getAppVersion(context);
        // "Reviewed" only counts for the exact current version string. After an update the stored
        // version differs, e.g. "3.1" vs "3.2", and asking is allowed again.
        hasRated = !reviewedVersion.isEmpty() && currentVersion.equals(reviewedVersion);
        if (hasRated) {
            AnalyticsManager.getInstance().logEventWithLabel(
                    getLogTag(),
                    AnalyticsEvent.notGoodTimeToAsk,
                    "reviewed this app version"
            );
            return false;
        }

        // With 0 or 1 earlier prompts the check passes; a count of 2 stops asking.
        if (reviewPopTimes >= 2) {
            AnalyticsManager.getInstance().logEventWithLabel(
                    getLogTag(),
                    AnalyticsEvent.notGoodTimeToAsk,
                    "pop up limit reached"
            );
            return false;
        }

        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        LogTag logTag = getLogTag();
        UserAccount.getInstance();
        // The label records the same flag the method returns, e.g. "Result:true".
        analyticsManager.logEventWithLabel(
                logTag,
                AnalyticsEvent.isGoodTimeToAsk,
                String.format(
                        "Result:%s",
                        SimpleDataStore.getInstance().getBoolean("has_sent_or_received_a_fax")
                )
        );
        UserAccount.getInstance();
        return SimpleDataStore.getInstance().getBoolean("has_sent_or_received_a_fax");

    }

    /**
     * Opens the store listing through the market scheme and saves the current version under
     * reviewAppVersion. If the activity is finishing, nothing opens and nothing is saved.
     */
    public void openStorePage(Activity activity) {
        LogTag logTag = getLogTag();
        AnalyticsManager.getInstance().logEvent(
                logTag,
                AnalyticsEvent.showGooglePlayStorePage
        );
        try {
            boolean isFinishing = activity.isFinishing();
            if (!isFinishing) {
                AnalyticsManager.getInstance().logEvent(
                        logTag,
                        AnalyticsEvent.agreeToShowAppReview
                );

                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.syveza.fax"));
                activity.startActivity(intent2);

                // Saved after startActivity, so this line is only reached if the launch did not
                // throw.
                String currentVersion = AppUtils.getAppVersion(activity);
                SimpleDataStore.getInstance().putString("reviewAppVersion", currentVersion);
            }
        } catch (Exception e) {
            // Any exception, such as no app handling market URIs, falls back to the web listing,
            // which opens only if some activity resolves it. The version is saved either way, so a
            // failed launch still counts as reviewed.
            AnalyticsManager.getInstance().recordException(e);
            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.syveza.fax"));
            boolean intentExists = intent2.resolveActivity(activity.getPackageManager()) != null;
            if (intentExists) {
                activity.startActivity(intent2);
            }

            String versionName = AppUtils.getAppVersion(activity);
            SimpleDataStore.getInstance().putString("reviewAppVersion", versionName);
        }
    }


    /**
     * Settings' "Rate us": every tap leads to rating, through Google Play's review flow when Play
     * installed the app (its failure opens the store page), else straight to the store page.
     */
    public void showRatingFromSettings(Activity activity, Activity ratingActivity) {
        if (AppUtils.getInstallerStore(activity) != AppStore.GOOGLE_PLAY) {
            openStorePage(ratingActivity);
            return;
        }
        // Clearing the flag makes showRatingPopup take its prompt branch instead of going straight
        // to the store page.
        SimpleDataStore.getInstance().putBoolean("in_app_review_or_app_store_review_shown", false);
        showRatingPopup(activity, ratingActivity);
    }

    /**
     * Checks the once-only flag. If it is unset, the method sets it and shows the prompt for the
     * installing store; if it is set, the method opens the store page. The flag is written before
     * any attempt, so a prompt that fails or is skipped still counts as shown.
     */
    public void showRatingPopup(Activity activity, Activity ratingActivity) {
        if (!SimpleDataStore.getInstance().getBoolean(
                "in_app_review_or_app_store_review_shown"
        )) {
            SimpleDataStore.getInstance().putBoolean("in_app_review_or_app_store_review_shown", true);
            AnalyticsManager.getInstance().logEvent(getLogTag(), AnalyticsEvent.showHybridRatingPopup);
            AppStore appStore = AppUtils.getInstallerStore(activity);
            AnalyticsManager.getInstance().logEventWithLabel(
                    getLogTag(),
                    AnalyticsEvent.showHybridRatingPopup,
                    String.format("appStore: %s", appStore)
            );
            // Installs from any store other than these two still set the flag but show nothing.
            if (appStore == AppStore.GOOGLE_PLAY) {
                Context applicationContext = activity.getApplicationContext();
                // The application context is preferred, with the activity as fallback when it is
                // null.
                Context reviewContext = applicationContext != null ? applicationContext : activity;

                com.google.android.play.core.review.b_2 reviewManager = new com.google.android.play.core.review.b_2(
                        new ReviewClient(reviewContext));
                //Request the in-app review flow from the Play Store service
                ReviewClient reviewClient = reviewManager.a;
                PlayCoreLogger reviewLogger = ReviewClient.logger;
                reviewLogger.log("requestInAppReview (%s)", new Object[]{reviewClient.packageName});
                Task requestReviewFlow;
                // Without a service manager the task fails at once with ReviewException, which
                // ReviewCompleteListener turns into the store page.
                if (reviewClient.serviceManager == null) {
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        Log.e("PlayCore", PlayCoreLogger.format(reviewLogger.tag,
                                "Play Store app is either not installed or not the official version", new Object[0]));
                    }
                    requestReviewFlow = Tasks.forException(new ReviewException());
                } else {
                    TaskCompletionSource source = new TaskCompletionSource<>();
                    RemoteServiceManager serviceManager = reviewClient.serviceManager;
                    RemoteTask requestTask = new RemoteTask(reviewClient, source, source, 2);
                    // While its task runs, the source is tracked in pendingSources, and
                    // PendingSourceRemover takes it out again on completion. Both steps happen
                    // under the manager's lock.
                    synchronized (serviceManager.lock) {
                        serviceManager.pendingSources.add(source);
                        source.getTask().addOnCompleteListener(new PendingSourceRemover(serviceManager, source));
                    }
                    synchronized (serviceManager.lock) {
                        // bindCount is incremented on every request. A count already above zero
                        // only adds a debug log about an existing connection.
                        if (serviceManager.bindCount.getAndIncrement() > 0) {
                            PlayCoreLogger managerLogger = serviceManager.logger;
                            if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                                Log.d("PlayCore", PlayCoreLogger.format(managerLogger.tag,
                                        "Already connected to the service.", new Object[0]));
                            }
                        }
                    }
                    // The request task is wrapped and posted to the manager's handler, so it runs
                    // on that handler's thread while this method returns at once with the pending
                    // task.
                    RemoteTask postedTask = new RemoteTask(serviceManager, source, requestTask, 0);
                    serviceManager.getHandler().post(postedTask);
                    requestReviewFlow = source.getTask();
                }
                // Both success and failure reach ReviewCompleteListener, which acts on
                // ratingActivity.
                OnCompleteListener request = new ReviewCompleteListener(this, ratingActivity, reviewManager);
                requestReviewFlow.addOnCompleteListener(request);
            } else if (appStore == AppStore.SAMSUNG_GALAXY_STORE) {
                AnalyticsManager.getInstance().logEvent(
                        getLogTag(),
                        AnalyticsEvent.prepareSamsungRatingPopup
                );
                try {
                    PackageManager pkgMgr = ratingActivity.getPackageManager();
                    // Reads the store app's manifest metadata. If the store is not installed,
                    // NameNotFoundException is thrown and caught below, so nothing is shown.
                    ApplicationInfo info = pkgMgr.getApplicationInfo("com.sec.android.app.samsungapps", 128);
                    int reviewMetadata = info.metaData.getInt("com.sec.android.app.samsungapps.review.inappReview", 0);

                    // In-app review is requested only when the store declares a positive
                    // inappReview metadata value; 0 or a missing value skips the prompt.
                    if (reviewMetadata > 0) {
                        Intent intent = new Intent("com.sec.android.app.samsungapps.REQUEST_INAPP_REVIEW_AUTHORITY");
                        intent.setPackage("com.sec.android.app.samsungapps");
                        intent.putExtra("callerPackage", ratingActivity.getPackageName());
                        // The broadcast asks the store for review permission for this package. The
                        // answer is expected on the RESPONSE action, through the receiver
                        // registered next.
                        ratingActivity.sendBroadcast(intent);

                        IntentFilter receiverIntentFilter = new IntentFilter();
                        receiverIntentFilter.addAction("com.sec.android.app.samsungapps.RESPONSE_INAPP_REVIEW_AUTHORITY");
                        BroadcastReceiver receiver = new ReceiverDispatcher(
                                this,
                                9
                        );
                        ReceiverCompat.registerReceiver(ratingActivity, receiver, receiverIntentFilter, 4);

                        // The review screen opens only if samsungReviewReady is already true at
                        // this point, using samsungStoreUrl as the intent data with CLEAR_TOP.
                        if (samsungReviewReady) {
                            //弹出评论弹窗
                            Intent intent1 = new Intent();
                            intent1.setData(Uri.parse(samsungStoreUrl));

                            intent1.addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_INCLUDE_STOPPED_PACKAGES
                            );
                            ratingActivity.startActivity(intent1);
                            AnalyticsManager.getInstance().logEvent(
                                    getLogTag(),
                                    AnalyticsEvent.showSamsungRatingPopup
                            );
                        }
                    }
                } catch (PackageManager.NameNotFoundException e3) {
                    // The failure is only printed, and the once-only flag stays set.
                    e3.printStackTrace();
                }
            }
        } else {
            // Reached once the flag is set, so repeat calls always open the store page.
            openStorePage(ratingActivity);
        }
    }
}
