package com.syveza.fax.views;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.fax.background.FaxTask;

/**
 * The application: sets up the app's context holders, keeps isActive true while one of its
 * activities is started, and opens the local fax database in the background.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public static boolean isActive;
    private int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        core.AppContextHolder holder = new core.AppContextHolder(this);
        core.AppContextHolder.instance = holder;
        appholder.AppContextHolder.holder = holder;
        appcontext.AppContextHolder.app = holder;
        appcontext.AppContextHolder.instance = holder;
        // A release build: the debug flag is off.
        app.analytics.AppUtils.cachedFlag = Boolean.FALSE;
        registerActivityLifecycleCallbacks(this);
        new FaxTask(this, null).execute(new Void[0]);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        isActive = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        isActive = startedActivities > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
