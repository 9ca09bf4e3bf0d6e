/*
 * One Runnable class for several kinds. run tests only for 19, so every other kind, including 18
 * and 22, writes a debug line with its kind number.
 */
package com.appsflyer.internal;

import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;

/**
 * Runnable of small jobs, picked by kind: 18 and 22 follow a device registration (at first open
 * and from the install link) and record it; 19 is the confirm button of a queued dialog, which
 * lets the next queued dialog show.
 */
public final class n_2 implements Runnable {
    public final int kind;

    public n_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 19) {
            // Cleared first, so this dialog no longer counts as showing when the next queued one
            // is requested.
            DialogManager.dialogShowing = false;
            DialogManager.getInstance().showNextQueuedDialog();
            return;
        }
        AnalyticsManager.getInstance().logDebug("ServerSideAPI", "registerDeviceID() done: " + kind);
    }
}
