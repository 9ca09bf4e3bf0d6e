package com.syveza.fax.views;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.syveza.fax.R;

import app.analytics.DialogManager;
import app.billing2.ServerApi;
import app.listeners.AdjustImageSeekBarListener;
import app.tasks.TaskRunnable;
import app.util.AppUtils;

/**
 * Brightness and contrast of a cropped page; Done saves the adjusted image and returns its uri
 * ("imageUri") to the editor.
 */
public class AdjustImageParameters extends TrackableActivity {
    public int brightness = 0;
    public float contrast = 1.0f;
    public Bitmap originalBitmap;
    public Bitmap editedBitmap;
    public ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_image_parameters);
        AppUtils.setupTextAndClicks(this, R.id.toolbar_left, R.string.back,
                R.id.toolbar_title, R.string.adjust_image_title, null, null);
        imageView = findViewById(R.id.adjust_image_view);
        String uri = getIntent().getStringExtra("croppedImageUri");
        originalBitmap = uri == null ? null : AppUtils.loadBitmap(this, Uri.parse(uri));
        if (originalBitmap == null) {
            DialogManager.showImageLoadFailed(this);
            return;
        }
        editedBitmap = originalBitmap;
        imageView.setImageBitmap(originalBitmap);
        AppUtils.setupSeekBar(this, findViewById(R.id.brightness_seek_bar), R.string.brightness,
                new AdjustImageSeekBarListener(this, 0));
        AppUtils.setupSeekBar(this, findViewById(R.id.contrast_seek_bar), R.string.contrast,
                new AdjustImageSeekBarListener(this, 1));
    }

    public Bitmap getAdjustedBitmap() {
        return editedBitmap;
    }

    public void clickDone(View view) {
        if (editedBitmap == null) {
            finish();
            return;
        }
        AppUtils.disableTemporarily(view);
        ProgressDialog progressDialog = ServerApi.getProgressDialog(this);
        DialogManager.showDialogSafely(progressDialog, false);
        AsyncTask.execute(new TaskRunnable(this, new Intent(), progressDialog, 25));
    }
}
