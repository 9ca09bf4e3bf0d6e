// Stand-in for Facebook Audience Network's AudienceNetworkAds as this app calls it: initialisation completes and no ad ever fills.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /**
     * Does nothing here; the SDK starts its initialisation.
     */
    public static void initialize(Context context) {
    }
}
