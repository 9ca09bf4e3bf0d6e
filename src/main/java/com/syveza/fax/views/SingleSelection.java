/*
 * Shows the options passed in the intent as a list and narrows it as the user types in the search
 * box. onCreate reads the title, the options and the highlight flag, builds the adapter over the
 * options, and attaches it to the list view. It then wires a text watcher that hands every change
 * to the adapter's filter. The activity keeps no other state, so the list and the choice are left
 * to SingleSelectionAdapter.
 */
package com.syveza.fax.views;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import com.syveza.fax.R;

import java.util.ArrayList;

import app.fax.ui.SingleSelectionAdapter;
import app.util.AppUtils;

/**
 * A searchable single-choice list. The intent brings "title" (a string resource), "options" and
 * "highlight"; the chosen "value" and its "index" in the options go back as RESULT_OK.
 */
public class SingleSelection extends TrackableActivity {
    /**
     * Kept as a field so that the anonymous watcher can still reach the adapter's filter after
     * onCreate has returned.
     */
    public SingleSelectionAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_selection);
        // Without a "title" extra, the toolbar shows R.string.select.
        int title = getIntent().getIntExtra("title", R.string.select);
        AppUtils.setupTextAndClicks(this, R.id.toolbar_left, R.string.back, R.id.toolbar_title, title, null, null);
        ArrayList<String> options = getIntent().getStringArrayListExtra("options");
        // A missing "options" extra becomes an empty list, so the adapter always gets a list and
        // the screen simply offers nothing to pick.
        if (options == null) options = new ArrayList<>();
        adapter = new SingleSelectionAdapter(this, options, options, getIntent().getBooleanExtra("highlight", false));
        ((ListView) findViewById(R.id.single_selection_list)).setAdapter(adapter);
        ((EditText) findViewById(R.id.single_selection_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke passes the whole current text to the filter, not only the
                // characters that changed.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
