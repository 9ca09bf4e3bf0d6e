/*
 * Adapts one Runnable to three listener interfaces: a SweetAlert button click, a failed
 * consent-info update and a failed Play services task. A click first closes the dialog and then
 * runs the callback if one was given. Modes 3 and 5 close it with cancel, and every other mode
 * uses animated dismissal. The failure paths only run the callback; the consent path first logs
 * the error message as a debug analytics event.
 */
package ads.callbacks;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.analytics.AnalyticsManager;

public final class ActionCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener, OnFailureListener, SweetAlertDialog.OnSweetClickListener {

    public final Runnable callback;
    /**
     * Chooses how onClick closes the dialog. Any value outside 2 to 6 falls to the default branch,
     * which acts like mode 2.
     */
    public final int mode;

    public ActionCallback(Runnable callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        // In every branch the dialog is closed before the callback runs, so the callback always
        // runs after the dialog has started to close.
        switch (mode) {
            case 2:
                sDialog.dismissWithAnimation();
                if (callback != null) {
                    callback.run();
                } else {
                    sDialog.dismissWithAnimation();
                }
                break;
            case 3:
                sDialog.cancel();
                if (callback != null) {
                    callback.run();
                }
                break;
            case 4:
                sDialog.dismissWithAnimation();
                if (callback != null) {
                    callback.run();
                }
                break;
            case 5:
                sDialog.cancel();
                if (callback != null) {
                    callback.run();
                }
                break;
            case 6:
                sDialog.dismissWithAnimation();
                if (callback != null) {
                    callback.run();
                }
                break;
            default:
                sDialog.dismissWithAnimation();
                if (callback != null) {
                    callback.run();
                } else {
                    sDialog.dismissWithAnimation();
                }
                break;
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        AnalyticsManager.getInstance().logDebugEvent("ConsentManager", "requestConsentInfoUpdate", String.format("Consent info update failed. Error: %s", formError.getMessage()));
        // The callback is called here without a null check, so an ActionCallback used as a consent
        // failure listener needs a non-null callback.
        callback.run();
    }

    @Override
    public void onFailure(Exception e) {
        if (callback != null) {
            callback.run();
        }
    }
}
