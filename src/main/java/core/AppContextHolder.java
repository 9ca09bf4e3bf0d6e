/*
 * Keeps the application context and a weak reference to the activity most recently created,
 * started or resumed, updated by the lifecycle callbacks that attach registers. Until attach runs,
 * getContext and context return null and there is no current activity. Pausing or stopping leaves
 * the reference as it is. A destroy clears it only when the destroyed activity is the one held, so
 * an older screen destroyed after a newer one started does not erase the newer one.
 */
package core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The app's global context: the application context, and the activity now in front. There is one
 * instance, which MyApplication attaches to the application when the app starts; the other
 * AppContextHolder names reach the same instance.
 */
public class AppContextHolder implements Application.ActivityLifecycleCallbacks {
    public static AppContextHolder instance = new AppContextHolder();

    public Context appContext;
    /**
     * Weak, so the holder never keeps a finished activity alive; getCurrentActivity can return
     * null once that activity is collected.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public AppContextHolder() {
    }

    /** Makes this holder follow the application (MyApplication calls it when the app starts). */
    public void attach(Application application) {
        this.appContext = application.getApplicationContext();
        // Resets the reference, so only activities reported after attach are tracked.
        this.currentActivity = new WeakReference<>(null);
        application.registerActivityLifecycleCallbacks(this);
    }

    public Context getContext() {
        return appContext;
    }

    public Context context() {
        return appContext;
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }
}
