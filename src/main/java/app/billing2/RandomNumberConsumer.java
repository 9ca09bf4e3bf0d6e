/*
 * Receives a server JSON reply carrying a phone number and opens the get-plan screen for it as a
 * local US number, logging the number. If either field is missing it logs the parse failure and
 * records the exception instead of navigating.
 */
package app.billing2;

import android.content.Context;

import com.syveza.fax.models.Country;
import com.syveza.fax.models.FaxNumber;

import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.LogTag;
import app.analytics.Navigation;

public final class RandomNumberConsumer implements Consumer {

    /**
     * Forwarded unchanged to Navigation.openGetPlan.
     */
    public final boolean showPlanPage;
    public final Context activity;

    public RandomNumberConsumer(Context activity, boolean showPlanPage) {
        this.activity = activity;
        this.showPlanPage = showPlanPage;
    }

    @Override
    public final void accept(Object response) {
        // The raw Consumer accepts any Object; a non-JSONObject argument throws ClassCastException
        // here, outside the try.
        JSONObject result = (JSONObject) response;
        try {
            // Both getString calls throw JSONException when the key is absent, so navigation
            // happens only when both fields exist.
            String phoneNumber = result.getString("phone_number");
            String readableNumber = result.getString("readable_number");
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.getRandomUsLocalNumberAndGoToGetPlanPage, String.format("Get a random US number: %s", phoneNumber));
            Navigation.openGetPlan(activity, phoneNumber, readableNumber, Country.US, FaxNumber.Type.LOCAL, showPlanPage, false);
        } catch (JSONException e) {
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.getRandomUsLocalNumberAndGoToGetPlanPage, "Failed to parse fax number");
            AnalyticsManager.getInstance().recordException(e);
        }
    }
}
