// Stand-in for Play services' AdvertisingIdClient as this app calls it: there is no advertising id and ad tracking is limited.
package com.google.android.gms.ads.identifier;

import android.content.Context;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    public static Info getAdvertisingIdInfo(Context context) {
        // Queries nothing; Play services' version blocks on a service call.
        return new Info();
    }

    public static final class Info {
        public String getId() {
            return null;
        }

        public boolean isLimitAdTrackingEnabled() {
            return true;
        }
    }
}
