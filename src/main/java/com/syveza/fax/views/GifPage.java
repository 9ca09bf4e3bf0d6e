/*
 * Plays the bundled raw login video on an instruction screen with a back label, starting it at
 * once and passing its end to a GifPageCompletionListener.
 */
package com.syveza.fax.views;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.syveza.fax.R;

import app.listeners.GifPageCompletionListener;
import app.util.AppUtils;

public class GifPage extends AppCompatActivity {
    public VideoView videoView;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_page);
        AppUtils.setupTextAndClicks(this, R.id.toolbar_left, R.string.back,
                R.id.toolbar_title, R.string.instruction, null, null);

        videoView = findViewById(R.id.videoView);
        // The android.resource URI names the raw resource by its numeric id inside this package.
        String path = "android.resource://" + getPackageName() + "/" + R.raw.login;
        videoView.setVideoURI(Uri.parse(path));
        videoView.setOnCompletionListener(new GifPageCompletionListener(this));
        videoView.start();
    }
}
