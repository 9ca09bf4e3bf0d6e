/*
 * Shows a single page set, chosen by the "tabName" extra, in a ViewPager2, then queues a
 * TaskRunnable on the main thread. onCreate reads the extra, builds the adapter from it and posts
 * the runnable, which therefore runs only after onCreate has returned.
 */
package com.syveza.fax.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.syveza.fax.R;
import com.syveza.fax.views.TrackableActivity;

import app.fax.sendtab.TabPagerAdapter;
import app.fax.sendtab.TaskRunnable;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;

public class SingleTab extends TrackableActivity {
	
	public static final AnalyticsManager logger = AnalyticsManager.getInstance();
	public String tabName;
	public TaskRunnable runnable;
	public Handler handler;
	public ViewPager2 viewPager;
	/** Pager behaviour handed to the page adapter: only the current page is resumed. */
	public final int a = 1;
	
	@Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_single_tab);
        
        Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
        // Without extras the event is logged and tabName stays null, and that null is still passed
        // to the adapter below.
        if (bundle == null) {
        	logger.logEventWithLabel(this.getLogTag(), AnalyticsEvent.extractData, "bundle is null");
        } else {
        	this.tabName = bundle.getString("tabName");
        }

		this.viewPager = findViewById(R.id.view_pager);
		// tabName must be read before this line, because the adapter receives it together with
		// this activity and its fragment manager.
		TabPagerAdapter pagerAdapter = new TabPagerAdapter(this, this.getSupportFragmentManager(), this.tabName);
		this.viewPager.setAdapter(pagerAdapter);

        this.handler = new Handler(Looper.getMainLooper());
        this.runnable = new TaskRunnable(this, 2);
        this.handler.post(this.runnable);
    }
}
