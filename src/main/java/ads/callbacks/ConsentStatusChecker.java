package ads.callbacks;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.google.android.gms.internal.consent_sdk.zzj;

import app.ads.ConsentInfoHolder;
import app.consent.ConsentInfoUpdateSuccessListener;

public final class ConsentStatusChecker implements ConsentInfoUpdateSuccessListener {
    public final ConsentInfoHolder holder;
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
    public void checkConsentStatus() {
        ConsentInfoHolder holder = this.holder;
        Log.d("Ads:1", ((zzj) holder.consentInformation).getConsentStatus() + " " + ((zzj) holder.consentInformation).isConsentFormAvailable());
        // A new shared RewardAdManager is created only when the consent status equals 3 and
        // skipCheck is false. onDone runs in every case, after that step.
        if (((zzj) holder.consentInformation).getConsentStatus() == 3 && !skipCheck) {
            Application application = activity.getApplication();
            RewardAdManager.instance = new RewardAdManager(application);
        }

        onDone.run();
    }
}
