/*
 * Offers the user two ways forward, upgrading the plan or earning credits, and refreshes account
 * info while the screen is shown. onCreate builds the toolbar and a click handler for the
 * international credits details text. Both onCreate and onResume ask ServerApi to fetch user info
 * with a dialog and pass the response to an AccountResponseHandler built with code 2.
 */
package com.syveza.fax.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.analytics.AnalyticsManager;
import app.analytics.Navigation;
import ads.callbacks.AccountResponseHandler;
import app.billing2.ServerApi;
import app.util.AppUtils;

import com.facebook.internal.p0_2;
import com.syveza.fax.R;
import com.syveza.fax.feature_credits.EarnCredits;

public class UpgradeOrEarnCredits extends TrackableActivity
{
	public static final int defaultCode = 0;
	@Override
	public final
	void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upgrade_or_earn_credits);
		AppUtils.setupClickableTexts(
			this,
			R.id.toolbar_title, R.string.upgrade_plan,
			R.id.toolbar_left, R.string.back,
			R.id.toolbar_right, null
		);
		//set the click listener
		final TextView v = findViewById(R.id.international_credits_details);
		// The details TextView must exist in this layout, because the listener is set without a
		// null check.
		v.setOnClickListener(new p0_2(UpgradeOrEarnCredits.this, 20));

		final AccountResponseHandler handler = 
			new AccountResponseHandler(this, 2);
		ServerApi.fetchUserInfoWithDialog(this, handler);
	}

    @Override
    public final
	void onResume() {
        super.onResume();

		final
		AccountResponseHandler handler = 
			new AccountResponseHandler(this, 2);
		// Repeated here so account info is fetched again each time the screen resumes. On first
		// open this runs right after the same call in onCreate.
		ServerApi.fetchUserInfoWithDialog(this, handler);
	}

	/**
	 * The public method with a single View parameter matches the signature android:onClick
	 * handlers need.
	 */
	public void clickUpgrade(View view)
	{
		Navigation.openUpgrade(UpgradeOrEarnCredits.this);
	}

	public void clickEarnCredits(View view)
	{
		AnalyticsManager.getInstance().logDebug("Navigation", "gotoEarnCreditsPage()");
		startActivity(new Intent(UpgradeOrEarnCredits.this, EarnCredits.class));
	}

}
