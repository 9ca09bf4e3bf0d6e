/*
 * Runs one reward offer for a RewardAdManager, picked by offerType, as a Runnable that can be
 * handed to another step such as the survey guide. The rewarded ad path shows a ready ad, warns
 * about the limit, or opens a connecting dialog and starts a load. The survey paths check the
 * TapResearch placement or show Pollfish, and the other types open the offer wall or IronSource
 * rewarded ads. All state read here lives on the manager.
 */
package ads.callbacks;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.pollfish.Pollfish;
import com.syveza.fax.R;
import com.tapr.sdk.TRPlacement;

import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;
import app.dispatch.TaskCallback;

public final class ShowOfferRunnable implements Runnable {
    public final RewardAdManager provider;
    public final Activity activity;
    /**
     * Values 1 and 4 both open the offer wall. Any value above 4 or below 0 shows IronSource
     * rewarded ads.
     */
    public final int offerType;

    /**
     * 0 : show reward ads
     * 1 : show offer wall
     * 2 : check survey tap research
     * 3 : check survey poll fish
     */
    public ShowOfferRunnable(int offerType, Activity activity, RewardAdManager provider) {
        this.offerType = offerType;
        this.provider = provider;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (offerType) {
            case 0:
                RewardedAd rewardedAd = provider.rewardedAd;
                if (rewardedAd == null) {
                    // With no ad in hand, adPending selects the exceed-limit alert. Otherwise the
                    // connecting dialog opens, and showRewardedAd is called only when adLoading is
                    // false, so a second tap during a load does not call it again.
                    if (provider.adPending) {
                        DialogManager.showSimpleAlert(activity.getString(R.string.rewarded_ad_exceed_limit_title), activity, activity.getString(R.string.rewarded_ad_exceed_limit_content), activity.getString(R.string.dialog_ok));
                    } else {
                        provider.showConnectingDialog(activity);
                        if (!provider.adLoading) {
                            provider.showRewardedAd(activity);
                        }
                    }
                } else
                    rewardedAd.show(activity, new TaskCallback(12, provider, activity));
                break;
            case 1:
                provider.showOfferWall(activity);
                break;
            case 2:
                TRPlacement researchPlacement = provider.researchPlacement;
                // A missing placement and a placement without an available survey wall both get
                // the same survey-not-loaded alert; only the debug log tells them apart.
                if (researchPlacement == null) {
                    AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "showSurveyTapResearch", "Placement null");
                    DialogManager.showSimpleAlert(activity.getString(R.string.survey_not_loaded_title), activity, activity.getString(R.string.survey_not_loaded_content), activity.getString(R.string.dialog_ok));
                } else if (!researchPlacement.isSurveyWallAvailable()) {
                    AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", "showSurveyTapResearch", "TapResearch survey wall not available");
                    DialogManager.showSimpleAlert(activity.getString(R.string.survey_not_loaded_title), activity, activity.getString(R.string.survey_not_loaded_content), activity.getString(R.string.dialog_ok));
                } else
                    provider.researchPlacement.showSurveyWall(new TapResearchSurveyListener(provider));
                break;
            case 3:
                AnalyticsManager.getInstance().logDebug("CreditsProvider", "showSurveyPollFish");
                Pollfish.show();
                break;
            case 4:
                provider.showOfferWall(activity);
                break;
            default:
                provider.showIronSourceRewardedAds(activity);
                break;
        }
    }
}
