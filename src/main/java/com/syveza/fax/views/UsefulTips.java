/*
 * Welcome screen that shows how to send and receive faxes. The fax number and the receive section
 * stay visible only when the account cannot send faxes and rr.A() returns false, and a null
 * formatted number shows as an empty string. The send and receive buttons get UsefulTipsAction
 * listeners with codes 0 and 1.
 */
package com.syveza.fax.views;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.UsefulTipsAction;
import app.util.AppUtils;

import com.ironsource.rr;
import com.syveza.fax.R;
import com.syveza.fax.models.FaxNumber;
import com.syveza.fax.models.UserAccount;

public class UsefulTips extends TrackableActivity
{
	/**
	 * These views are bound in onCreate and are null before it runs.
	 */
	public TextView faxNumberView;
	public LinearLayout receiveLayout;
	public Button sendButton;
	public Button receiveButton;
	
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome_to_fax);
		
		faxNumberView = findViewById(R.id.welcome_to_fax_number);
		receiveLayout = findViewById(R.id.welcome_to_receive_fax);
		// Either condition alone hides both the number and the receive section.
		if (UserAccount.getInstance().canSendFax() || rr.A()) 
		{
			faxNumberView.setVisibility(View.GONE);
			receiveLayout.setVisibility(View.GONE);
		} else {
			FaxNumber n = UserAccount.getInstance().getFaxNumber();
			String formattedNumber = n.formattedNumber;
			if (formattedNumber == null)
			{
				formattedNumber = "";
			}
			faxNumberView.setText(formattedNumber);
		}
		AppUtils.setupTextAndClicks(
			this,
			R.id.toolbar_left, R.string.back,
			R.id.toolbar_title, R.string.welcome,
				R.id.toolbar_right, null
		);

		faxNumberView = findViewById(R.id.welcome_to_fax_number);
		sendButton = findViewById(R.id.welcome_to_fax_send);
		receiveButton = findViewById(R.id.welcome_to_fax_receive);
		// Both buttons must exist in activity_welcome_to_fax, because listeners are attached
		// without a null check.
		sendButton.setOnClickListener(new UsefulTipsAction(this, 0));
		receiveButton.setOnClickListener(new UsefulTipsAction(this, 1));
	}
}
