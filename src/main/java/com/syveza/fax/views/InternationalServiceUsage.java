/*
 * Lists international service usage through an InternationalUsageAdapter and filters it from a
 * search box with a SearchTextWatcher. The toolbar title is formatted with the account's current
 * ads credits.
 */
package com.syveza.fax.views;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syveza.fax.R;
import com.syveza.fax.models.UserAccount;

import ads.callbacks.InternationalUsageAdapter;
import app.util.AppUtils;
import watchers.SearchTextWatcher;

public class InternationalServiceUsage extends TrackableActivity {

    public InternationalUsageAdapter usageAdapter;

	@Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_international_service_usage);
		TextView leftView = findViewById(R.id.toolbar_left);
        AppUtils.setupClickableTexts(this, R.id.toolbar_title, R.string.international_service_usage, R.id.toolbar_left, R.string.back, R.id.toolbar_right, null);
        TextView titleView = findViewById(R.id.toolbar_title);
        // Replaces the title set just above with the string filled in with the current ads credit
        // count.
        titleView.setText(getString(R.string.international_service_usage, UserAccount.getInstance().getAdsCredits()));
        EditText searchBox = findViewById(R.id.search_box);


        ListView listView = findViewById(R.id.international_service_usage_list);
        // The adapter is kept in a field so that code holding this activity, such as the search
        // watcher it is passed to, can reach it.
        this.usageAdapter = new InternationalUsageAdapter(this);
		listView.setAdapter(this.usageAdapter);

		searchBox.addTextChangedListener(new SearchTextWatcher(this, 3));
    }
}
