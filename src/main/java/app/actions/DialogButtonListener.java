/*
 * Runs the action of a dialog button chosen by kind. Kind 2 starts EnterEmailSignIn from the
 * stored activity, and every other kind does nothing.
 */
package app.actions;

import android.app.Activity;
import android.content.Intent;

import com.syveza.fax.views.EnterEmailSignIn;

/** Runnable of a dialog button; kind 2 is the sign-in button of the Send tab's page-limit dialog. */
public final class DialogButtonListener implements Runnable {
    public final Activity activity;
    public final int kind;

    public DialogButtonListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            activity.startActivity(new Intent(activity, EnterEmailSignIn.class));
        }
    }
}
