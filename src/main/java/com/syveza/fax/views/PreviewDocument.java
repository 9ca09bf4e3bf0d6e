/*
 * Previews a PDF as page images and lets the user accept or replace it. showDocument renders the
 * URI to bitmaps, reports failures with dialogs that carry an ActivityFinisher, and on success
 * rebinds the pager and dots. Re-upload launches the system document picker, whose result comes
 * back through onActivityResult into showDocument. Add saves each bitmap and returns the saved
 * URIs as "imageUris".
 */
package com.syveza.fax.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.syveza.fax.R;

import java.util.ArrayList;

import app.analytics.DialogManager;
import app.fax.ui.ImagePagerAdapter;
import app.listeners.ActivityFinisher;
import app.listeners.PreviewClickListener;
import app.util.AppUtils;
import bindings.PreviewDocumentBinding;

/**
 * Shows the pages of a picked PDF. Add returns them as saved page images ("imageUris"); re-upload
 * picks another PDF in their place.
 */
public class PreviewDocument extends TrackableActivity<PreviewDocumentBinding> {
    /**
     * Request code checked in onActivityResult to recognise the picker's result.
     */
    public static final int PICK_DOCUMENT = 7;

    /**
     * Replaced only after a render succeeds, so the pages shown before a failed re-pick stay here.
     */
    public ArrayList<Bitmap> pages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PreviewDocumentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppUtils.setupTextAndClicks(this, R.id.toolbar_left, R.string.back,
                R.id.toolbar_title, R.string.preview_document_title, null, null);
        binding.reUploadButton.setOnClickListener(new PreviewClickListener(this, 0));
        binding.addButton.setOnClickListener(new PreviewClickListener(this, 1));
        showDocument(getIntent().getParcelableExtra("document_uri"));
    }

    public void showDocument(Uri uri) {
        ArrayList<Bitmap> bitmaps;
        try {
            // Any exception while rendering shows the file-details error; a null result means the
            // format is unsupported. Both paths return before pages or the pager change.
            bitmaps = AppUtils.renderPdfToBitmaps(this, uri);
        } catch (Exception e) {
            DialogManager.showFileDetailsError(this, new ActivityFinisher(this, 0));
            return;
        }
        if (bitmaps == null) {
            DialogManager.showUnsupportedFormatError(this, new ActivityFinisher(this, 1));
            return;
        }
        pages = bitmaps;
        // Dots are cleared before the new adapter builds its own, so a re-upload does not leave
        // the previous document's dots.
        binding.dotLayout.removeAllViews();
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, binding.viewPager, pages);
        binding.viewPager.setAdapter(adapter);
        adapter.setupDots(binding.dotLayout, binding.pageLabel);
    }

    public void clickReUpload(View view) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        // The picker is limited to openable PDF documents, and its answer arrives tagged with
        // PICK_DOCUMENT.
        startActivityForResult(intent, PICK_DOCUMENT);
    }

    public void clickAdd(View view) {
        ArrayList<Uri> imageUris = new ArrayList<>();
        for (Bitmap page : pages) {
            // One file is written per page, in pager order; with no pages the result is an empty
            // list.
            imageUris.add(AppUtils.saveBitmapToUri(this, page));
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra("imageUris", imageUris);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a URI are ignored and leave the current pages in
        // place.
        if (requestCode == PICK_DOCUMENT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            showDocument(data.getData());
        }
    }
}
