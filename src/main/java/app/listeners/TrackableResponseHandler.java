/*
 * Server callback for two screens, chosen by mode. Mode 0 reports the outcome of a contact-us
 * submission on ContactUs, and any other value records the outcome of a promotion notification
 * request on GetPlan. The activity is cast to the screen the mode implies. Only the GetPlan
 * success path stores state: a flag that the promotion notification has been shown.
 */
package app.listeners;

import com.syveza.fax.R;
import com.syveza.fax.views.ContactUs;
import com.syveza.fax.views.GetPlan;
import com.syveza.fax.views.TrackableActivity;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;
import app.analytics.SimpleDataStore;
import app.billing2.ServerResponseHandler;

import java.io.IOException;

import org.json.JSONObject;

public final class TrackableResponseHandler implements ServerResponseHandler {
    /** Selects which of the actions below runs. */
    public final int mode;
    public final TrackableActivity activity;

    public TrackableResponseHandler(TrackableActivity trackableActivity, int i) {
        this.mode = i;
        this.activity = trackableActivity;
    }

    @Override // app.billing2.ServerResponseHandler
    public final void onIoFailure(IOException iOException) {
        int i = this.mode;
        TrackableActivity trackableActivity = this.activity;
        switch (i) {
            case 0:
                // The interface's default failure handling runs first, then the error alert is
                // shown.
                ServerResponseHandler.super.onIoFailure(iOException);
                ContactUs contactUs = (ContactUs) trackableActivity;
                DialogManager.showSimpleAlert(contactUs.getString(R.string.contact_us_error_title), contactUs, contactUs.getString(R.string.contact_us_error_message), contactUs.getString(R.string.okay_got_it));
                return;
            default:
                // On failure this only logs, and has_shown_promotion_notification stays unset.
                AnalyticsManager.getInstance().logEvent(((GetPlan) trackableActivity).getLogTag(), AnalyticsEvent.requestPromotionNotificationFailed);
                return;
        }
    }

    @Override // app.billing2.ServerResponseHandler
    public final void onSuccess(JSONObject jSONObject) {
        int i = this.mode;
        TrackableActivity trackableActivity = this.activity;
        switch (i) {
            case 0:
                ContactUs contactUs = (ContactUs) trackableActivity;
                // The activity is passed as the alert's callback together with the tag
                // feedback_sent.
                DialogManager.showAlertWithCallback(contactUs, contactUs.getString(R.string.contact_us_thank_you), contactUs.getString(R.string.contact_us_reply_soon), contactUs.getString(R.string.okay_got_it), contactUs, "feedback_sent");
                return;
            default:
                AnalyticsManager.getInstance().logEvent(((GetPlan) trackableActivity).getLogTag(), AnalyticsEvent.requestPromotionNotificationSuccess);
                // Written only on success.
                SimpleDataStore.getInstance().putBoolean("has_shown_promotion_notification", Boolean.TRUE);
                return;
        }
    }
}
