/*
 * Process-wide setup and foreground tracking. onCreate runs once, before any activity. The class
 * registers itself for activity lifecycle callbacks: a started-activity counter drives the static
 * isActive flag, and the first created activity triggers the ads consent request.
 */
package com.syveza.fax.views;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.syveza.fax.R;

import ads.callbacks.ConsentRunnable;
import ads.callbacks.ConsentStatusChecker;
import app.ads.ConsentInfoHolder;
import app.analytics.AnalyticsManager;
import app.dispatch2.MultiCallback;

/**
 * The application: attaches the app's context holder, sets the cached flag off, opens the fax
 * database, starts analytics, asks for ads consent from its first activity, and keeps isActive
 * true while one of its activities is started.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public static boolean isActive;
    /**
     * Counts activities between onStart and onStop. For example, A starts (1), B starts (2), A
     * stops (1), and the app is still active.
     */
    private int startedActivities;
    /**
     * Null until the first onActivityCreated; once it is set, later activities skip the consent
     * request.
     */
    private ConsentInfoHolder consentHolder;

    @Override
    public void onCreate() {
        super.onCreate();
        core.AppContextHolder.instance.attach(this);
        app.analytics.AppUtils.cachedFlag = Boolean.FALSE;
        // Registered before any activity exists, so the first activity's created and started
        // callbacks are seen and the counter starts from zero.
        registerActivityLifecycleCallbacks(this);
        // Opens the fax database once, in the background.
        new app.fax.background.FaxTask(this, null).execute();
        // Events wait in the queue until Firebase and AppsFlyer have started, then all are sent.
        AnalyticsManager analytics = AnalyticsManager.getInstance();
        analytics.setFirebaseAnalytics(FirebaseAnalytics.getInstance(this));
        AnalyticsManager.Companion.setFirebaseReady(true);
        AppsFlyerLib.getInstance().subscribeForDeepLink(new MultiCallback(0));
        AppsFlyerLib.getInstance().start(this, getString(R.string.apps_flyer_key));
        AnalyticsManager.Companion.setAppsFlyerReady(true);
        analytics.flushEventQueue();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        isActive = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        // Recomputed rather than set to false, so switching between two activities keeps isActive
        // true: the next one starts before the previous one stops.
        isActive = startedActivities > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Ads consent is asked once, from the first activity; with consent the ad manager is built.
        if (consentHolder == null) {
            // Built from whichever activity is created first and kept for the life of the process.
            consentHolder = new ConsentInfoHolder(activity);
            Runnable onDone = () -> { }; // nothing else waits for the answer
            consentHolder.consentInformation.requestConsentInfoUpdate(activity, null,
                    new ConsentStatusChecker(consentHolder, false, activity, onDone), new ConsentRunnable(onDone));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
