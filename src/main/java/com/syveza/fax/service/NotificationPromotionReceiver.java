/*
 * Handles a promotion notification broadcast by logging it, then either opening the plan screen
 * for a US send-fax-only number or asking the server to load US mobile numbers, depending on the
 * static useDefaultFlow flag.
 */
package com.syveza.fax.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syveza.fax.models.Country;
import com.syveza.fax.models.FaxNumber;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.LogTag;
import app.analytics.Navigation;
import app.billing2.ServerApi;

public class NotificationPromotionReceiver extends BroadcastReceiver {

    /**
     * Static and mutable, so code elsewhere in the process can switch every later broadcast to the
     * number-loading branch; it starts true.
     */
    public static boolean useDefaultFlow = true;

    @Override
    public final void onReceive(Context context, Intent intent) {

        AnalyticsManager.getInstance().logEvent(LogTag.notificationPromotionReceiver, AnalyticsEvent.onReceive);

        if (useDefaultFlow) {
            Navigation.openGetPlan(context, "", "", Country.US, FaxNumber.Type.SEND_FAX_ONLY, true, false);
        } else {
            ServerApi.loadUsMobileNumbers(context, true);
        }
    }
}
