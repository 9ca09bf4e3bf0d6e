// Stand-in for UMP's UserMessagingPlatform as this app calls it.
package com.google.android.ump;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zzj;

public final class UserMessagingPlatform {
    private static final zzj INFORMATION = new zzj();

    private UserMessagingPlatform() {
    }

    /**
     * This stub ignores the context and always returns one static instance, while the UMP method
     * uses the context to build its instance.
     */
    public static ConsentInformation getConsentInformation(Context context) {
        return INFORMATION;
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
