/*
 * Shows one FAQ entry. The FaqTopic passed as the "question" extra supplies a localized title and
 * a localized body, and each falls back to an empty string.
 */
package com.syveza.fax.views;

import android.os.Bundle;
import android.widget.TextView;

import com.syveza.fax.R;

import app.listeners.FaqTopic;
import app.util.AppUtils;

/**
 * One question of the FAQ ("question" extra) with its answer.
 */
public class FAQ extends TrackableActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        AppUtils.setupTextAndClicks(this, R.id.toolbar_left, R.string.back, R.id.toolbar_title, R.string.faq, null, null);
        FaqTopic topic = (FaqTopic) getIntent().getSerializableExtra("question");
        // Only a null extra reaches this default, so the page always shows some topic rather than
        // blank fields.
        if (topic == null) topic = FaqTopic.BLANK_DOCUMENT;
        ((TextView) findViewById(R.id.faq_title)).setText(topic.getLocalizedText("title", ""));
        ((TextView) findViewById(R.id.faq_content)).setText(topic.getLocalizedText("content", ""));
    }
}
