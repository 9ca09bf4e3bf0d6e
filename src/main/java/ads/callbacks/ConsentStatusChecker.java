/*
 * Handles a successful consent information update. It logs the current consent status and form
 * availability, may replace the shared RewardAdManager, and then continues the caller's flow
 * through onDone. The holder supplies the ConsentInformation read here, and activity is used only
 * to reach its Application.
 */
package ads.callbacks;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.google.android.ump.ConsentInformation;

import app.ads.ConsentInfoHolder;

public final class ConsentStatusChecker implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ConsentInfoHolder holder;
    /**
     * When true, the reward manager is left as it is even if consent has been obtained.
     */
    public final boolean skipCheck;
    public final Activity activity;
    public final Runnable onDone;

    public ConsentStatusChecker(ConsentInfoHolder holder, boolean skipCheck, Activity activity, Runnable onDone) {
        this.holder = holder;
        this.skipCheck = skipCheck;
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // Logs the status int and whether a consent form is available, separated by a space, under
        // the tag Ads:1.
        Log.d("Ads:1", holder.consentInformation.getConsentStatus() + " " + holder.consentInformation.isConsentFormAvailable());
        // A new shared RewardAdManager is created only when consent is obtained and
        // skipCheck is false. onDone runs in every case, after that step.
        if (holder.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED && !skipCheck) {
            Application application = activity.getApplication();
            RewardAdManager.instance = new RewardAdManager(application);
        }

        onDone.run();
    }
}
