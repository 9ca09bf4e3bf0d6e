// Stand-in for UMP's ConsentInformation implementation as this app calls it: no consent form is shown, so once a
// request completes, consent counts as obtained (status 3).
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;

public final class zzj implements ConsentInformation {
    /** ConsentStatus.UNKNOWN (0) until a request completes. */
    private int status;

    @Override
    public int getConsentStatus() {
        return status;
    }

    @Override
    public boolean isConsentFormAvailable() {
        return false;
    }

    /** The update always succeeds, on the main thread. */
    @Override
    public void requestConsentInfoUpdate(Activity activity, Object parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Always sets OBTAINED and never calls onFailure; real UMP fetches the status remotely
            // and can fail.
            status = ConsentStatus.OBTAINED;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }
}
