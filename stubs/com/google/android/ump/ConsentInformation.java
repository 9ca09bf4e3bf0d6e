// Stand-in for UMP's ConsentInformation as this app calls it.
package com.google.android.ump;

import android.app.Activity;

import app.consent.ConsentInfoUpdateFailureListener;
import app.consent.ConsentInfoUpdateSuccessListener;

public interface ConsentInformation {
    int getConsentStatus();

    boolean isConsentFormAvailable();

    void requestConsentInfoUpdate(Activity activity, Object parameters,
            ConsentInfoUpdateSuccessListener onSuccess, ConsentInfoUpdateFailureListener onFailure);
}
