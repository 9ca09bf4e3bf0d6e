/*
 * Logs a debug analytics event under CreditsProvider and setActivity when Pollfish reports that no
 * survey is available. Nothing else happens on that signal.
 */
package ads.callbacks;

import app.analytics.AnalyticsManager;

import com.pollfish.callback.PollfishSurveyNotAvailableListener;

public final class PollfishNotAvailableListener implements PollfishSurveyNotAvailableListener {
    @Override
    public void onPollfishSurveyNotAvailable() {
        AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "setActivity", "Pollfish survey not available");
    }
}
