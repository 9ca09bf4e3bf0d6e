/*
 * Runs a dialog button's action for the activity it was built with. Only kind 5 does anything;
 * every other kind runs nothing.
 */
package app.tasks;

import android.app.Activity;

import app.analytics.Navigation;

/** Runnable of a dialog button; kind 5 ("something went wrong") opens Contact Us. */
public final class ActivityTask implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            Navigation.openContactUs(activity);
        }
    }
}
