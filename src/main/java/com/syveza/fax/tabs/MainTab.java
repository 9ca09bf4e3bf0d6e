/*
 * Hosts the main screen with four tabs (send, receive, settings, more) and routes incoming intents
 * to it. onCreate builds the tabs and binds a TabPagerAdapter to the pager. It then registers for
 * connectivity broadcasts, runs account routing, creates a notification channel on Android O and
 * later, and passes its launch intent to handleIncomingIntent; onNewIntent passes later intents
 * there too. The static instance and pendingAction fields are shared state: AccountInfo finishes
 * this screen through instance, and a queued pendingAction runs once at the next onResume.
 * loadFaxIntoSendTab and selectTab both treat page 0 as the send tab.
 */
package com.syveza.fax.tabs;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.syveza.fax.R;
import com.syveza.fax.adapter.MyViewPager;
import com.syveza.fax.models.Fax;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.views.TrackableActivity;

import app.fax.ui.TabPagerAdapter;

import app.billing2.ActionListener;
import app.billing2.ConnectivityReceiver;
import app.billing2.ServerApi;

import app.fax.sendtab.MainTabSelectionListener;
import app.fax.sendtab.SendTab;
import app.fax.sendtab.TaskRunnable;

import app.base.BaseActivity2;

import app.analytics.AccountSetup;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;
import app.analytics.LogTag;
import app.analytics.Navigation;
import app.analytics.SimpleDataStore;

import core.AppContextHolder;

import retrofit2.NotificationChannels;

public class MainTab extends TrackableActivity implements ActionListener, BaseActivity2 {

	public static final AnalyticsManager logger = AnalyticsManager.getInstance();
	public static final UserAccount appSettings = UserAccount.getInstance();
	public TabLayout tabLayout;
	public MyViewPager viewPager;
	/**
	 * Set in onCreate to the most recently created MainTab; AccountInfo uses it to finish this
	 * screen when it handles the delete_all_db_except_contact event.
	 */
	public static MainTab instance;
	/**
	 * Static, so it outlives any one activity instance; onResume runs it once and then clears it,
	 * so an action queued while this screen is hidden fires when it comes back.
	 */
	public static TaskRunnable pendingAction = null;
	public static Fax pendingFax = null;
	public int pendingTabIndex = 0;
	public ConnectivityReceiver connectivityReceiver;
	public TabPagerAdapter pagerAdapter;
	@Override
	public final void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

		//để cho keyboard k làm lệch layout
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		instance = this;

		this.setContentView(R.layout.activity_main_tab);

		String tab_send = getString(R.string.main_tab_send);
		String tab_receive =getString(R.string.main_tab_receive);
		String tab_settings = getString(R.string.main_tab_settings);
		String tab_more_resources =getString(R.string.main_tab_more);


		this.tabLayout = 	findViewById(R.id.tabLayout);
		TabLayout.Tab send = this.tabLayout.newTab();
		send.setText(tab_send);
		send.setIcon(R.drawable.ic_send_white);

		this.tabLayout.addTab(send);
		TabLayout.Tab receive = this.tabLayout.newTab();
		receive.setText(tab_receive);
		receive.setIcon(R.drawable.ic_inbox);
		tabLayout.addTab(receive);

		TabLayout.Tab settings = this.tabLayout.newTab();
		settings.setText(tab_settings);
		settings.setIcon(R.drawable.ic_settings_tab);
		tabLayout.addTab(settings);

		TabLayout.Tab more_resources = this.tabLayout.newTab();
		more_resources.setText(tab_more_resources);
		more_resources.setIcon(R.drawable.ic_more_resources_tab);
		tabLayout.addTab(more_resources);

		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		tabLayout.setTabTextColors(TabLayout.createColorStateList(getColor(R.color.gray), getColor(R.color.white)));
		// The adapter is sized from the tab count, so it gets one page for each of the four tabs
		// added above.
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
		viewPager = findViewById(R.id.viewPager);



		viewPager.setAdapter(pagerAdapter);


		// With four pages, a limit of 3 keeps every other page's fragment alive whichever tab is
		// showing, so switching tabs does not recreate fragments.
		viewPager.setOffscreenPageLimit(3);

		// Swiping the pager updates the selected tab; tab selections go to
		// MainTabSelectionListener, which receives this activity for both constructor arguments.
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
		tabLayout.addOnTabSelectedListener(new MainTabSelectionListener(this, this));

		// Listens for connectivity changes
		this.connectivityReceiver = new ConnectivityReceiver();
		// The activity joins the receiver's listener list before the receiver is registered, so it
		// is already listening when the first broadcast arrives; onDestroy undoes both steps.
		this.connectivityReceiver.listeners.add(this);
		this.connectivityReceiver.notifyOffline(this);
		// RECEIVER_NOT_EXPORTED limits delivery to broadcasts from the system or this app, and
		// ContextCompat applies the flag on API levels that accept it.
		ContextCompat.registerReceiver(this,
				this.connectivityReceiver,
				new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
				Context.RECEIVER_NOT_EXPORTED);

		// Creates AccountSetup lazily if nothing has set it yet, so routeUser always has an
		// instance to run on.
		if(AccountSetup.instance == null) {
			AccountSetup.instance = new AccountSetup();
		}

		AccountSetup.instance.routeUser(this);

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {


			UserAccount.getInstance().getClass();
			String ringTonePath = UserAccount.getRingToneUri();
			Uri ringTone = Uri.parse(ringTonePath);

			//new channel id is created everytime user changes ringtone since it is not allowed to modify it once set
			String channelId = "sms_channel_" + ringTone.getPath();

			// For example, a ringtone URI whose path is /media/12 gives the id
			// sms_channel_/media/12, and choosing the same ringtone again reuses that id.
			NotificationChannel mChannel = NotificationChannels.faxChannel(channelId);

			AudioAttributes att = new AudioAttributes.Builder()
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.setUsage(AudioAttributes.USAGE_NOTIFICATION)
					.build();

			NotificationChannels.enableLights(mChannel);
			NotificationChannels.enableVibration(mChannel);

			// Android vibration patterns alternate off and on durations in milliseconds: no delay,
			// vibrate 1000, pause 500, vibrate 1000.
			long[] pattern = new long[]{0, 1000, 500, 1000};
			mChannel.setVibrationPattern(pattern);
			NotificationChannels.setPublicOnLockscreen(mChannel);
			mChannel.setSound(ringTone, att);

			// The channel is registered through the context held by AppContextHolder rather than
			// through this activity.
			AppContextHolder appContextHolder = AppContextHolder.instance;
			Context context = appContextHolder.getContext();
			NotificationManager mNotificationManager =
					(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			mNotificationManager.createNotificationChannel(mChannel);
		}


		Intent intent = getIntent();
    	// false marks this as the launch intent: a share (ACTION_SEND) intent is logged here but
    	// only forwarded to the send tab when it arrives through onNewIntent.
    	this.handleIncomingIntent(intent, false);

		ServerApi.fetchUserInfo();
	}

	/**
	 * ActionListener callbacks are accepted and ignored here.
	 */
	@Override
	public final void onEvent(String state) {

	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// The null check keeps onDestroy from failing if onCreate stopped before the receiver was
		// created; the single unregister matches the single registration in onCreate.
		if (this.connectivityReceiver != null) {
			this.connectivityReceiver.listeners.remove(this);
			this.unregisterReceiver(this.connectivityReceiver);
		}
	}

	@Override
	public final void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	this.handleIncomingIntent(intent, true);
    }

	/**
	 * Picks one of three routes in priority order. Mode "fax" opens history. The
	 * load_fax_to_send_tab flag selects the send tab and loads the parcelled fax, or a new fax for
	 * the user's fax number if there is none. Otherwise an ACTION_SEND with a MIME type goes to
	 * every SendTab page. sendFirstPage gates only the last route, and a null intent does nothing.
	 */
	public final void handleIncomingIntent(Intent intent,
									  boolean sendFirstPage) {
		if (intent == null) {
			return;
		}

		Bundle extras = intent.getExtras();

		// Without extras, mode stays empty and loadFaxToSend stays false, so the second branch
		// reads extras only when they are non-null.
		String mode = "";
	    boolean loadFaxToSend = false;
	    if (extras != null) {
	    	mode = extras.getString("mode");
	    	loadFaxToSend = extras.getBoolean("load_fax_to_send_tab", false);
	    }
	    // TextUtils.equals treats a null mode (an absent extra) as simply unequal to "fax".
	    if (TextUtils.equals(mode, "fax")) {
	    	Navigation.openHistory(this);
	    } else if (loadFaxToSend) {
			Fax fax = extras.getParcelable("fax");
			if(fax == null) {
				UserAccount.getInstance().getClass();
				String faxNumber = UserAccount.getFaxNumber().getNumber();
				fax = new Fax(faxNumber);
			}

			int sendTabIndex = 0;
			selectTab(sendTabIndex);
			this.loadFaxIntoSendTab(fax); 
	    } else {
	    		
				String action = intent.getAction();
		    	String type = intent.getType();
		    	
		    	// Logged before the ACTION_SEND check, so every intent reaching this branch is
		    	// recorded, e.g. "action: android.intent.action.MAIN. type: null" for a normal
		    	// launch.
		    	String msg = String.format("action: %s. type: %s", intent.getAction(), intent.getType());
		    	logger.logEventWithLabel(this.getLogTag(), AnalyticsEvent.handleIntent, msg);
		    
		    	if (Intent.ACTION_SEND.equals(action) && type != null) {
		        	if (!sendFirstPage) return; 
		        	// The loop does not stop at the first match, so each SendTab in the adapter's
		        	// list is selected in turn and given the intent.
		        	for (int i  = 0; i < pagerAdapter.fragments.size(); i++) {
		        		Fragment frag  = (Fragment) pagerAdapter.fragments.get(i);
		        		if (frag instanceof SendTab) {
		        			selectTab(i);
		        			((SendTab) frag).handleIncomingIntent(intent);
		        		}
		        	}
		    	}
	    	}
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		if(pendingAction != null) {
			pendingAction.run();
			pendingAction = null;
		}

		// The rest applies only to free-credit plans whose showed_new_upgrade_flow flag is not
		// true, and it repeats on every resume until that flag becomes true.
		if (!appSettings.isFreeCreditsPlan()) return;
		if (SimpleDataStore.getInstance().getBoolean("showed_new_upgrade_flow")) return;

		logger.logEvent(this.getLogTag(), AnalyticsEvent.upgradeFreePlanNotShown);
		AnalyticsManager.getInstance().initialize(this, new TaskRunnable(this, 1));
	}
	
	/**
	 * Casts adapter page 0 to SendTab, gives it fax.clone() rather than the passed object, and
	 * asks it to load the fax. A null fax instead logs the event with a "fax is null" label and
	 * shows a generic error dialog.
	 */
	public final void loadFaxIntoSendTab(Fax fax) {
    	logger.logEvent(this.getLogTag(), AnalyticsEvent.onFaxReceivedFromFaxViewer);
		if(fax == null) {
			logger.logEventWithLabel(this.getLogTag(), AnalyticsEvent.onFaxReceivedFromFaxViewer, "fax is null");
			DialogManager.showSomethingWentWrong(this);
			return;
		}
		SendTab sendTab = (SendTab) this.pagerAdapter.getItem(0);
		LogTag sendTabTag = LogTag.sendTab;
		AnalyticsManager sendTabLogger = SendTab.analytics;
		sendTabLogger.logEvent(sendTabTag, AnalyticsEvent.setFax);
		Fax faxCopy = fax.clone();
		sendTab.fax = faxCopy;
		// The label's recipient slot holds the fax's fileName and its hasCoverPage slot holds
		// isRead.
		String label = String.format("recipient:%s, hasCoverPage:%s", faxCopy.fileName, faxCopy.isRead);
		sendTabLogger.logEventWithLabel(sendTabTag, AnalyticsEvent.setFax, label);
		sendTab.loadFax();
	}
 
	/**
	 * Selecting only when the index differs stops the current tab from being selected again, which
	 * would fire TabLayout's reselection callbacks.
	 */
	public final void selectTab(int index) {
		if (index != tabLayout.getSelectedTabPosition()) {
			tabLayout.selectTab(tabLayout.getTabAt(index), true);
		}
	}
}
