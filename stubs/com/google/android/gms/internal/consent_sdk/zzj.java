// Stand-in for UMP's ConsentInformation implementation as this app calls it: consent is not required here and no form is shown.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;

import app.consent.ConsentInfoUpdateFailureListener;
import app.consent.ConsentInfoUpdateSuccessListener;

public final class zzj implements ConsentInformation {
    /** ConsentStatus.NOT_REQUIRED. */
    public static final int NOT_REQUIRED = 1;

    @Override
    public int getConsentStatus() {
        return NOT_REQUIRED;
    }

    @Override
    public boolean isConsentFormAvailable() {
        return false;
    }

    /** The update always succeeds, on the main thread. */
    @Override
    public void requestConsentInfoUpdate(Activity activity, Object parameters,
            ConsentInfoUpdateSuccessListener onSuccess, ConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(onSuccess::checkConsentStatus);
    }
}
