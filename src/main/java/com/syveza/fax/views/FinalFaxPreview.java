/*
 * Read-only preview of the pages about to be faxed. The "imageUris" extra is decoded into bitmaps
 * all at once and shown in a ViewPager, whose adapter also builds the dot row and the page label.
 */
package com.syveza.fax.views;

import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.syveza.fax.R;

import java.util.ArrayList;

import app.fax.ui.ImagePagerAdapter;
import app.util.AppUtils;

/**
 * The fax's pages as they will be sent, one per pager page.
 */
public class FinalFaxPreview extends TrackableActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_fax_preview);
        AppUtils.setupTextAndClicks(this, R.id.toolbar_left, R.string.back,
                R.id.toolbar_title, R.string.fax_info_preview_title, null, null);
        ArrayList<Uri> uris = getIntent().getParcelableArrayListExtra("imageUris");
        // A missing extra gives an empty pager instead of a null list.
        if (uris == null) uris = new ArrayList<>();
        ViewPager pager = findViewById(R.id.preview_view_pager);
        // The adapter receives every decoded bitmap up front; it does not load pages one at a
        // time.
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, pager, AppUtils.loadBitmaps(this, uris));
        pager.setAdapter(adapter);
        adapter.setupDots((LinearLayout) findViewById(R.id.preview_dots), (TextView) findViewById(R.id.preview_page_label));
    }
}
