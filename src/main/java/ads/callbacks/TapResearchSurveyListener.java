/*
 * Reacts to the TapResearch survey wall for a RewardAdManager. Opening is only logged. Dismissal
 * logs and then asks TapResearch to initialise the earn-credits placement again, with a b0_2 built
 * from this listener as the callback. The placement id is read from a string resource through the
 * context held by AppContextHolder.instance, so that holder must be set before the wall closes.
 */
package ads.callbacks;

import android.content.Context;

import com.google.firebase.messaging.b0_2;
import com.syveza.fax.R;
import com.tapr.sdk.SurveyListener;
import com.tapr.sdk.TapResearch;

import app.analytics.AnalyticsManager;
import app.common.AppContextHolder;

public final class TapResearchSurveyListener implements SurveyListener  {

    public final RewardAdManager provider;

    public TapResearchSurveyListener(RewardAdManager provider) {
        this.provider = provider;
    }

    @Override
    public void onSurveyWallDismissed() {
        AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "showSurveyTapResearch", "Survey wall dismissed");
        Context context = AppContextHolder.instance.getContext();
        TapResearch.getInstance().initPlacement(context.getString(R.string.tap_research_earn_credits_placement_id), new b0_2(this, 22));
    }

    @Override
    public void onSurveyWallOpened() {
        AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "showSurveyTapResearch", "Survey wall opened");
    }
}
