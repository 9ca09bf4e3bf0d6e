/*
 * Server callback shared by two screens, selected by mode. Mode 0 merges a batch of searched fax
 * numbers into ChooseFaxNumber's list, and any other value loads in-app products into GetPlan. The
 * activity is stored as a TrackableActivity and cast to the screen the mode implies, so a
 * mismatched pair throws ClassCastException. Failures only record analytics and leave the screen
 * unchanged.
 */
package app.listeners;

import com.syveza.fax.models.FaxNumber;
import com.syveza.fax.network.ServerRequestException;
import com.syveza.fax.views.ChooseFaxNumber;
import com.syveza.fax.views.GetPlan;
import com.syveza.fax.views.TrackableActivity;

import app.analytics.AnalyticsManager;
import app.analytics.PhoneNumberUtils;
import app.billing2.ServerResponseHandler;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FaxNumberResponseHandler implements ServerResponseHandler {
    /** Selects which of the actions below runs. */
    public final int mode;
    public final TrackableActivity activity;
    /** Search query for mode 0, requested product list otherwise. */
    public final Serializable payload;

    public FaxNumberResponseHandler(TrackableActivity trackableActivity, Serializable serializable, int i) {
        this.mode = i;
        this.activity = trackableActivity;
        this.payload = serializable;
    }

    @Override // app.billing2.ServerResponseHandler
    public final void onResult(String str, JSONObject jSONObject, ServerRequestException serverRequestException) {
        switch (this.mode) {
            case 0:
                AnalyticsManager.getInstance().logDebugEvent("ChooseFaxNumber", "searchMoreNumbers", "Failed to search more numbers");
                AnalyticsManager.getInstance().recordException(serverRequestException);
                return;
            default:
                // The payload is cast to ArrayList, and its toString text, such as [a, b], goes
                // into the exception message.
                AnalyticsManager.getInstance().recordException(new ServerRequestException("Fetch IAP Products failed: " + ((ArrayList) this.payload)));
                return;
        }
    }

    @Override // app.billing2.ServerResponseHandler
    public final void onSuccess(JSONObject jSONObject) {
        int i = this.mode;
        TrackableActivity trackableActivity = this.activity;
        switch (i) {
            case 0:
                try {
                    // Each array entry must have a phone_number string. A missing key throws,
                    // which ends the loop but keeps the numbers already added.
                    JSONArray jSONArray = jSONObject.getJSONArray("phone_numbers");
                    for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                        String string = jSONArray.getJSONObject(i2).getString("phone_number");
                        boolean found = false;
                        int i3 = 0;
                        // A linear scan of the existing list, so a number already shown, or one
                        // repeated within the response, is added only once.
                        while (true) {
                            if (i3 >= ((ChooseFaxNumber) trackableActivity).availableNumbers.size()) {
                                break;
                            }
                            if (((FaxNumber) ((ChooseFaxNumber) trackableActivity).availableNumbers.get(i3)).getNumber().equals(string)) {
                                found = true;
                                break;
                            }
                            i3++;
                        }
                        if (!found) {
                            // The display text is the national formatting of the raw number. The
                            // raw number stays the comparison key for later merges.
                            FaxNumber faxNumber = new FaxNumber(string, PhoneNumberUtils.formatNational(string));
                            ((ChooseFaxNumber) trackableActivity).availableNumbers.add(faxNumber);
                        }
                    }
                } catch (Exception e) {
                    // Even after a failure, the adapter is refreshed below and the current search
                    // text is reapplied, so partial results still appear.
                    AnalyticsManager.getInstance().recordException(e);
                }
                ((ChooseFaxNumber) trackableActivity).numberAdapter.notifyDataSetChanged();
                ((ChooseFaxNumber) trackableActivity).numberAdapter.getFilter().filter((String) this.payload);
                return;
            default:
                GetPlan getPlan = (GetPlan) trackableActivity;
                // Products from the response are loaded first. The buttons are then refreshed with
                // true, and the monthly price is updated last.
                getPlan.loadProducts(jSONObject);
                getPlan.refreshButtons(true);
                getPlan.updateMonthlyPrice();
                return;
        }
    }
}
