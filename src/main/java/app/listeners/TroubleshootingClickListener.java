/*
 * Click handler for the troubleshooting screen. Mode 0 toggles the sample fax sound, and any other
 * value opens the send-fax screen with the activity's fax.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.syveza.fax.views.Troubleshooting;

import app.analytics.Navigation;

public final class TroubleshootingClickListener implements View.OnClickListener {
    /** Selects which of the actions below runs. */
    public final int mode;
    public final Troubleshooting activity;

    public TroubleshootingClickListener(Troubleshooting troubleshooting, int i) {
        this.mode = i;
        this.activity = troubleshooting;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.mode;
        Troubleshooting troubleshooting = this.activity;
        switch (i) {
            case 0:
                troubleshooting.getClass();
                Log.d("Troubleshooting", "Play fax sound");
                // Pausing needs no thread handling, because the polling loop ends on its next
                // check once isPlaying is false.
                if (troubleshooting.player.isPlaying()) {
                    troubleshooting.player.pause();
                    return;
                }
                troubleshooting.player.start();
                // The max is the duration, in the same unit as getCurrentPosition, so the bar is
                // full when playback reaches the end.
                troubleshooting.progressBar.setMax(troubleshooting.player.getDuration());
                // Each start launches a new polling thread.
                new Thread(new FaxPlaybackRunnable(troubleshooting, 0)).start();
                return;
            default:
                Navigation.openSendFax(troubleshooting, troubleshooting.fax);
                return;
        }
    }
}
