// Stand-in for TapResearch as this app calls it: placements are never ready, so no survey wall is available.
package com.tapr.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public final class TapResearch {
    private static final TapResearch INSTANCE = new TapResearch();

    private TapResearch() {
    }

    public static void configure(String apiToken, Application application) {
    }

    public static TapResearch getInstance() {
        return INSTANCE;
    }

    public void setDebugMode(boolean debug) {
    }

    public void setUniqueUserIdentifier(String userId) {
    }

    public void initPlacement(String placementId, PlacementListener listener) {
        // Always answers with a not-ready placement on a later main-thread turn, and configure and
        // the setters store nothing.
        TRPlacement placement = new TRPlacement(placementId, TRPlacement.PLACEMENT_CODE_SDK_NOT_READY);
        new Handler(Looper.getMainLooper()).post(() -> listener.onPlacementReady(placement));
    }
}
