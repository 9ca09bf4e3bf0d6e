/*
 * Runs one Runnable when either the consent information update or the consent form load fails, so
 * both UMP failure paths continue the same flow. The FormError is ignored, and the callback must
 * be non-null because it is called without a check.
 */
package ads.callbacks;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentRunnable implements ConsentInformation.OnConsentInfoUpdateFailureListener, UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final Runnable callback;

    public ConsentRunnable(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        callback.run();
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        callback.run();
    }
}
