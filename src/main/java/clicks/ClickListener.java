/*
 * Handles a plan button on the Welcome screen: it logs the choice under the screen's log tag, then
 * navigates.
 */
package clicks;

import android.view.View;

import com.syveza.fax.Welcome;
import com.syveza.fax.models.Country;
import com.syveza.fax.models.FaxNumber;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.Navigation;
import app.billing2.ServerApi;

/**
 * The plan buttons of the Welcome page: kind 0 send and receive (a number is picked first), kind 1
 * send only (straight to the plan page).
 */
public final class ClickListener implements View.OnClickListener {
    public final Welcome welcome;
    public final int kind;

    public ClickListener(Welcome welcome, int kind) {
        this.welcome = welcome;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            AnalyticsManager.getInstance().logEvent(welcome.getLogTag(), AnalyticsEvent.chosenSendOnly);
            // Opens the plan page with two empty strings, Country.US, the send-only type and both
            // flags false.
            Navigation.openGetPlan(welcome, "", "", Country.US, FaxNumber.Type.SEND_FAX_ONLY, false, false);
            return;
        }
        AnalyticsManager.getInstance().logEvent(welcome.getLogTag(), AnalyticsEvent.chosenSendAndReceive);
        // Every kind other than 1 reaches here. The static flag picks the flow: when true, US
        // mobile numbers load from the server at once; when false, an area-code choice for a local
        // number comes first.
        if (AnalyticsManager.directPurchaseNumber) {
            ServerApi.loadUsMobileNumbers(welcome, false);
        } else {
            Navigation.openSelectAreaCode(welcome, FaxNumber.Type.LOCAL);
        }
    }
}
