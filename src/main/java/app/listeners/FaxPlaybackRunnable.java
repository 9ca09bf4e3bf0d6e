/*
 * Two jobs for the troubleshooting sound test. Mode 0 runs on a background thread and, once a
 * second while the player is playing, posts a mode 1 instance to the activity's handler. Mode 1
 * copies the player's current position into the progress bar. The loop stops as soon as the player
 * is null or not playing.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.syveza.fax.views.Troubleshooting;

public final class FaxPlaybackRunnable implements Runnable {
    /** Selects which of the actions below runs. */
    public final int mode;
    public final Troubleshooting activity;

    public FaxPlaybackRunnable(Troubleshooting troubleshooting, int i) {
        this.mode = i;
        this.activity = troubleshooting;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        Troubleshooting troubleshooting = this.activity;
        switch (i) {
            case 0:
                while (true) {
                    MediaPlayer mediaPlayer = troubleshooting.player;
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        try {
                            Thread.sleep(1000L);
                            troubleshooting.handler.post(new FaxPlaybackRunnable(troubleshooting, 1));
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        return;
                    }
                }
            default:
                // Runs on the handler's thread and reads player without a null check, so player
                // must be set here.
                troubleshooting.progressBar.setProgress(troubleshooting.player.getCurrentPosition());
                return;
        }
    }
}
