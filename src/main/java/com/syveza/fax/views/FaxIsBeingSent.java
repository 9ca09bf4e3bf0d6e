/*
 * Static confirmation shown after a fax is queued, with a title bar and a done button that closes
 * it.
 */
package com.syveza.fax.views;

import android.os.Bundle;
import android.view.View;

import com.syveza.fax.R;

import app.util.AppUtils;

/**
 * Notice shown once a fax has been handed to the server; its button closes it.
 */
public class FaxIsBeingSent extends TrackableActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fax_is_being_sent);
        AppUtils.setupTextAndClicks(this, null, null, R.id.toolbar_title, R.string.fax_is_being_sent_title, null, null);
    }

    /**
     * Public with a single View parameter so it fits a button click handler; finish returns to the
     * previous activity.
     */
    public void clickDone(View view) {
        finish();
    }
}
