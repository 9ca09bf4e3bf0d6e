/*
 * Passed as an init listener to the ad SDK. When initialization completes, it writes one debug
 * event under the CreditsProvider category with the tag given at construction.
 */
package com.facebook;

import com.ironsource.mediationsdk.sdk.InitializationListener;

import app.analytics.AnalyticsManager;

/** Logs, under the tag of the step that started it, that the ad SDK has finished starting. */
public final class IronSourceInitLogger implements InitializationListener {
    public final String tag;

    public IronSourceInitLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void onInitializationComplete() {
        AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", tag, "IronSource initialized");
    }
}
