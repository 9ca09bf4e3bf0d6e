// Stand-in for TapResearch's PlacementListener as this app calls it.
package com.tapr.sdk;

public interface PlacementListener {
    void onPlacementReady(TRPlacement placement);
}
