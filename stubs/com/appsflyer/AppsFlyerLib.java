// Stand-in for AppsFlyerLib as this app calls it: events are accepted and nothing is kept.
package com.appsflyer;

import android.content.Context;

import java.util.Map;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void logEvent(Context context, String name, Map<String, Object> values) {
    }

    /** No install is attributed, so there is no AppsFlyer id. */
    public String getAppsFlyerUID(Context context) {
        return null;
    }
}
