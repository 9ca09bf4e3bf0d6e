/*
 * Chooses, by kind, where the purchase flow goes once the success dialog closes. Every branch
 * finishes the purchase page, so Back does not return to it. Kind 6 opens the email sign-up page
 * first, and kind 7 only finishes.
 */
package runnables;

import android.content.Intent;

import com.syveza.fax.views.EnterEmailSignUp;
import com.syveza.fax.views.IAPActivity;

import app.analytics.Navigation;

/**
 * Runs after the purchase-success dialog; kind 6: a temporary account on GetPlan goes on to create
 * its account; 7: account management closes; 8: the app goes back to its main tabs.
 */
public final class ActivityRunnable implements Runnable {
    public final IAPActivity activity;
    public final int kind;

    public ActivityRunnable(IAPActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                activity.startActivity(new Intent(activity, EnterEmailSignUp.class));
                activity.finish();
                return;
            case 7:
                activity.finish();
                return;
            default:
                // Kind 8, and any other kind not matched above, takes this branch.
                Navigation.openMainTab(activity, null, true);
                activity.finish();
        }
    }
}
