// Stand-in for ironSource's IntegrationHelper as this app calls it.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;

public final class IntegrationHelper {
    private IntegrationHelper() {
    }

    /**
     * Logs nothing; the real helper logs its integration checks to Logcat.
     */
    public static void validateIntegration(Activity activity) {
    }
}
