/*
 * Logs a debug analytics event under CreditsProvider and setActivity when Pollfish reports the
 * user as not eligible, with no further action.
 */
package ads.callbacks;

import app.analytics.AnalyticsManager;

import com.pollfish.callback.PollfishUserNotEligibleListener;

public final class PollfishNotEligibleListener implements PollfishUserNotEligibleListener {
    @Override
    public void onUserNotEligible() {
        AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "setActivity", "Pollfish user not eligible");
    }
}
