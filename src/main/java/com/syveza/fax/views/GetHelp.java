/*
 * Help menu. Two fixed rows, contact and other questions, use GetHelpClickListener modes 0 and 1,
 * and one inflated row per FAQ topic uses modes 2 to 9.
 */
package com.syveza.fax.views;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syveza.fax.R;

import app.listeners.FaqTopic;
import app.listeners.GetHelpClickListener;
import app.util.AppUtils;

/**
 * Help page: contact us, other questions, and the FAQ topics from FAX_SENDING to BLANK_DOCUMENT.
 */
public class GetHelp extends TrackableActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_help);
        AppUtils.setupTextAndClicks(this, R.id.toolbar_left, R.string.back, R.id.toolbar_title, R.string.get_help, null, null);
        findViewById(R.id.get_help_contact_us).setOnClickListener(new GetHelpClickListener(this, 0));
        findViewById(R.id.get_help_other_questions).setOnClickListener(new GetHelpClickListener(this, 1));
        LinearLayout faqList = findViewById(R.id.get_help_faq_list);
        // Mode m maps to FaqTopic.values()[m - 2], so modes 2 to 9 cover the first eight topics in
        // declaration order; for example, mode 2 is ordinal 0. Reordering the enum changes which
        // topic each row shows.
        for (int mode = 2; mode <= 9; mode++) {
            FaqTopic topic = FaqTopic.values()[mode - 2];
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.list_view_row_get_help, faqList, false);
            // Falls back to the enum constant's name when there is no localized title.
            row.setText(topic.getLocalizedText("title", topic.name()));
            row.setOnClickListener(new GetHelpClickListener(this, mode));
            faqList.addView(row);
        }
    }
}
