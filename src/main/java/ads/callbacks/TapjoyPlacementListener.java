/*
 * Placement callbacks for the Tapjoy offer wall that log each event under the same analytics
 * category and method names. The only action is in onContentDismiss, which asks for fresh content
 * after the wall is closed. Purchase, reward and click events are logged only, and none of their
 * extra arguments are used.
 */
package ads.callbacks;

import app.analytics.AnalyticsManager;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

public final class TapjoyPlacementListener implements TJPlacementListener {
    public void onRequestSuccess(TJPlacement tjPlacement) {
        AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "initTapJoy",
                String.format("Request placement success, placement: %s", tjPlacement));
    }

    public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
        // Reads the code and message fields of tjError to build the log text.
        AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "initTapJoy",
                String.format("Request placement failed, error code: %s, error message: %s", tjError.code, tjError.message));
    }

    public void onContentReady(TJPlacement tjPlacement) {
        AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "initTapJoy",
                String.format("Content ready, placement: %s", tjPlacement));
    }

    public void onContentShow(TJPlacement tjPlacement) {
        AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "initTapJoy",
                String.format("Content show, placement: %s", tjPlacement));
    }

    public void onContentDismiss(TJPlacement tjPlacement) {
        AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "initTapJoy",
                String.format("Content dismiss, placement: %s", tjPlacement));

        // A new request after dismissal lets the placement load fresh content for the next
        // showOfferWall call; a null placement is skipped.
        if (tjPlacement != null)
            tjPlacement.requestContent();
    }

    public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String productId) {
        // The product id and the action request are not used; only the placement is logged.
        AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "initTapJoy",
                String.format("Purchase request, placement: %s", tjPlacement));
    }

    /**
     * Only logs the reward request. The action request, the item id and the quantity are not used,
     * so no reward is applied here.
     */
    public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String itemId, int quantity) {
        AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "initTapJoy",
                String.format("Reward request, placement: %s", tjPlacement));
    }

    public void onClick(TJPlacement tjPlacement) {
        // Only the click is logged; the placement is not changed.
        AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "initTapJoy",
                String.format("onClick, placement: %s", tjPlacement));
    }
}
