/*
 * Shows the upgrade choice for a free account and sends the user into a plan flow. onCreate picks
 * one of two layouts, sets up the toolbar from the intent and account state, and wires the plan
 * buttons to UpgradeFreePlanClickListener with codes 0 and 1. selectPlan logs the choice, then
 * either opens the US send-only plan screen or starts a send-and-receive number flow. The first
 * back press shows a cheaper-plan dialog instead of leaving. Each resume on API 33 or later checks
 * the notification permission.
 */
package com.syveza.fax.views;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import analytics.AppState;
import app.analytics.DialogManager;
import app.analytics.LogTag;
import app.analytics.Navigation;
import app.analytics.NoOpCallback;
import billing.ResultCallback;
import app.listeners.UpgradeFreePlanClickListener;
import app.billing2.ServerApi;
import app.util.AppUtils;

import com.facebook.appevents.PermissionRequests;
import com.syveza.fax.R;
import com.syveza.fax.models.Country;
import com.syveza.fax.models.FaxNumber;
import com.syveza.fax.models.UserAccount;

public
class UpgradeFreePlan
extends IAPActivity
{
    /**
     * Analytics singleton, fetched once when the class loads and used by selectPlan, onBackPressed
     * and onCreate.
     */
    public static final
	AnalyticsManager tracker = AnalyticsManager.getInstance();

	/**
	 * Account singleton, read in onCreate to decide whether the toolbar offers login.
	 */
	public static final
	UserAccount session = UserAccount.getInstance();

    public final
	void selectPlan(final View b, final boolean isSendOnly)
	{
        // The tapped view goes to AppUtils.disableTemporarily before any event is logged or any
        // screen is opened.
        AppUtils.disableTemporarily(b);

        final FaxNumber.Type targetType;
        final AnalyticsManager aml;
        final LogTag tag = getLogTag();
        final AnalyticsEvent eventName;
        if (isSendOnly)
        {
            eventName = AnalyticsEvent.chosenSendOnly;
            aml = tracker;
            aml.logEvent(tag, eventName);
            targetType = FaxNumber.Type.SEND_FAX_ONLY;

            // Send-only goes straight to the plan screen with Country.US and the SEND_FAX_ONLY
            // type.
            Navigation.openGetPlan(
				UpgradeFreePlan.this, "", "",
				Country.US, targetType, false, false
			);
        } else {
            eventName = AnalyticsEvent.chosenSendAndReceive;
            aml = tracker;
            aml.logEvent(tag, eventName);
			// Send-and-receive has two routes. When remote config's direct_purchase_number is set,
			// setup goes through ServerApi. Otherwise the number picker opens with LOCAL numbers.
			if (AnalyticsManager.directPurchaseNumber)
			{
				ServerApi.loadUsMobileNumbers(UpgradeFreePlan.this, false);
			} else {
				Navigation.openSelectAreaCode(UpgradeFreePlan.this, FaxNumber.Type.LOCAL);
			}
        }
    }

    @Override
    public final void onBackPressed()
    {
        // AppState.backOfferShown is a static flag that nothing here resets. So the cheaper-plan
        // offer appears only on the first back press in the process, and every later press in this
        // or any later instance uses the default back behaviour.
        if (!AppState.backOfferShown)
        {
            // The flag is set before the dialog is shown, so the next back press leaves the screen
            // even if the dialog is dismissed without a choice.
            AppState.backOfferShown = true;

            final LogTag tag = getLogTag();
            final AnalyticsEvent event= AnalyticsEvent.clickBackInUpgradeFreePlan;
            tracker.logEvent(tag, event);

            final FaxNumber.Type targetType = FaxNumber.Type.SEND_FAX_ONLY;
            final String src = "US";
            // The dialog offers SEND_FAX_ONLY for US, and its result goes to a ResultCallback
            // built with this activity and code 6.
            final ResultCallback handler = new ResultCallback(this, 6);
            DialogManager.showCheaperPlanDialog(UpgradeFreePlan.this, src, targetType, handler);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final
	void onCreate(final Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);

        final AnalyticsManager aml;
        final int layoutId;
        final AnalyticsEvent ev; //ev == "event name"
        // Remote config's upgrade_free_new chooses between two layouts. A different event is logged
        // for each, which tells them apart in analytics.
        if (AnalyticsManager.upgradeFreeNew)
        {
            ev = AnalyticsEvent.upgradeFreeNew;
            aml = tracker;
            final LogTag action = getLogTag();
            aml.logEvent(action, ev);

            layoutId = R.layout.activity_upgrade_free_plan_b;
            setContentView(layoutId);
        } else {
            ev = AnalyticsEvent.upgradeFreeOld;
            aml = tracker;
            aml.logEvent(getLogTag(), ev);

            layoutId = R.layout.activity_upgrade_free_plan;
            setContentView(layoutId);
        }

        final Intent i = getIntent();
        // clearTask defaults to false. When it is true the left toolbar slot gets null instead of
        // R.string.back.
        final boolean clearTask = i.getBooleanExtra("clearTask", false);
		final boolean r = session.isFakeTempAccount();
        final Integer firstStr = (clearTask)
								 ? null
		                         : Integer.valueOf(R.string.back);
        // Only a fake temporary account gets the login label in the right slot; every other
        // account gets null.
        final Integer secondStr = (r)
	                              ? Integer.valueOf(R.string.login)
		                          : null;
        {
			final int titleId = R.string.settings_upgrade_subscription;
			AppUtils.setupTextAndClicks(
				this,
				R.id.toolbar_left, firstStr,
				R.id.toolbar_title, titleId,
				R.id.toolbar_right, secondStr
			);
        }

        final Button sendAndReceiveButton = findViewById(R.id.button_send_and_receive_fax);
        // findViewById returns null when the inflated layout lacks the id. The send-only button is
        // looked up and wired only if the send-and-receive button was found.
        if (sendAndReceiveButton != null)
        {
            sendAndReceiveButton.setOnClickListener(new UpgradeFreePlanClickListener(this, 0));

            final Button sendFaxOnlyButton = findViewById(R.id.button_send_fax_only);
            if (sendFaxOnlyButton != null)
            {
                sendFaxOnlyButton.setOnClickListener(new UpgradeFreePlanClickListener(this, 1));
            }
        }
    }

	@Override
    public final
	void onResume()
	{
        super.onResume();

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older devices
        // skip the check entirely.
        if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU)
        {
        	final String permission = Manifest.permission.POST_NOTIFICATIONS;
            final LogTag tag = LogTag.permissionManager;
            final AnalyticsEvent ev  = AnalyticsEvent.checkNotificationPermission;
            // This runs on every resume. While the permission is not granted, each return to this
            // screen logs "Not granted." and issues a new request with a NoOpCallback.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
            {
                AnalyticsManager.getInstance().logEventWithLabel(tag, ev, "Not granted.");
                PermissionRequests.requestPermissions(
					this,
					new NoOpCallback(),
	                new String[] { permission },
					"check_notification_permission"
				);
            } else {
                AnalyticsManager.getInstance().logEventWithLabel(tag, ev, "Permission granted.");
            }
        }
    }

}
