/*
 * Sets up the troubleshooting screen for the fax passed under "fax". The play button gets a
 * listener of kind 0 and the resend button one of kind 1; both receive this activity, so they can
 * reach its public fax, player, progressBar and handler. The lifecycle methods pause the tone when
 * the screen leaves view. When the screen is destroyed, they release the player and drop any
 * pending handler work.
 */
package com.syveza.fax.views;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import com.syveza.fax.R;
import com.syveza.fax.models.Fax;

import app.listeners.TroubleshootingClickListener;
import app.util.AppUtils;

/**
 * Help for a fax that failed: plays the tone a fax line should answer with, and sends the fax
 * again.
 */
public class Troubleshooting extends TrackableActivity {
    public static final int defaultCode = 0;

    public Fax fax;
    public MediaPlayer player;
    public ProgressBar progressBar;
    /**
     * Bound to the main looper so that posted work runs on the UI thread; it is emptied in
     * onDestroy.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_troubleshooting);
        AppUtils.setupTextAndClicks(this, R.id.toolbar_left, R.string.back,
                R.id.toolbar_title, R.string.troubleshooting, null, null);
        fax = getIntent().getParcelableExtra("fax");
        // MediaPlayer.create returns null when the sound cannot be prepared, so every later use of
        // player checks for null.
        player = MediaPlayer.create(this, R.raw.fax_tone);
        progressBar = findViewById(R.id.troubleshooting_progress);
        if (player != null) {
            findViewById(R.id.troubleshooting_play).setOnClickListener(new TroubleshootingClickListener(this, 0));
        } else {
            // Without a player, the play button and its progress bar are hidden rather than left
            // doing nothing.
            findViewById(R.id.troubleshooting_play).setVisibility(android.view.View.GONE);
            progressBar.setVisibility(android.view.View.GONE);
        }
        findViewById(R.id.troubleshooting_resend).setOnClickListener(new TroubleshootingClickListener(this, 1));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses rather than stops, so the prepared player can carry on from the same point.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message, so nothing posted earlier runs
        // on a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
            // Set to null after release, so the onPause check cannot touch a released player.
            player = null;
        }
        super.onDestroy();
    }
}
