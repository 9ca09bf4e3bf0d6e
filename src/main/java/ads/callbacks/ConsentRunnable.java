package ads.callbacks;

import app.consent.ConsentError;
import app.consent.ConsentFormLoadFailureListener;
import app.consent.ConsentInfoUpdateFailureListener;

/**
 * Runs the same callback for a consent info update failure and a form load failure. callback must
 * not be null.
 */
public final class ConsentRunnable implements ConsentInfoUpdateFailureListener, ConsentFormLoadFailureListener {
    public final Runnable callback;

    public ConsentRunnable(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateFailure(ConsentError formError) {
        callback.run();
    }

    @Override
    public void onConsentFormLoadFailure(ConsentError formError) {
        callback.run();
    }
}
