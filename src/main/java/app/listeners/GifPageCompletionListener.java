/*
 * Completion listener for a page's video: each time playback ends, it restarts the page's video
 * view, so the clip repeats for as long as it keeps playing.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.syveza.fax.views.GifPage;

public final class GifPageCompletionListener implements MediaPlayer.OnCompletionListener {
  public final GifPage page;

  @Override
  public final void onCompletion(MediaPlayer mediaPlayer) {
    // Loop playback from the start
    page.videoView.seekTo(0);
    page.videoView.start();
  }

  public GifPageCompletionListener(GifPage page) {
    this.page = page;
  }
}
