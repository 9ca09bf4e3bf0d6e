/*
 * Listens for the Tapjoy connection used by the credits offer wall. On success it gets the
 * "EarnCredit" placement with the given placement listener, stores it in the manager's
 * offerWallPlacement, and requests content when Tapjoy reports itself connected. A failure is only
 * logged, and the manager's placement is left as it was.
 */
package ads.callbacks;

import app.analytics.AnalyticsManager;

import com.tapjoy.TJConnectListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

public final class TapjoyConnectListener implements TJConnectListener {
    public final TJPlacementListener listener;
    public final RewardAdManager manager;

    public TapjoyConnectListener(RewardAdManager rewardAdManager, TapjoyPlacementListener placementListener) {
        manager = rewardAdManager;
        listener = placementListener;
    }

    public void onConnectSuccess() {
        AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "initTapJoy", "Connect success");
        AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "initTapJoy", "Try to get placement EarnCredit");

        TJPlacement placement = Tapjoy.getPlacement("EarnCredit", listener);
        // Stored before any content request, so showOfferWall can find the placement even while
        // its content is not yet ready.
        manager.offerWallPlacement = placement;

        if (Tapjoy.isConnected()) {
            AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "initTapJoy", "TapJoy Connected, try to request content");
            // The content request goes through the manager's field, which holds the placement
            // fetched just above.
            manager.offerWallPlacement.requestContent();
        }
    }

    public void onConnectFailure() {
        AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "initTapJoy", "Connect failed");
    }
}
