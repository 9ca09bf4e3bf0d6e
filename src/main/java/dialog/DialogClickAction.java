/*
 * run is empty, so the click's whole effect is that the dialog has already closed.
 */
package dialog;

import android.app.Activity;

/**
 * The "ok" button after a rewarded ad (kind 1). The dialog closes before this runs; the screen
 * stays as it is.
 */
public final class DialogClickAction implements Runnable {
    public final Activity activity;
    public final int kind;

    public DialogClickAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
