/*
 * Runs the steps for leaving the fax info preview, chosen by mode: 0 opens the upgrade page; 1
 * saves the fax and then posts mode 2 to the UI thread; 2 opens the being-sent screen and closes
 * the preview.
 */
package app.listeners;

import android.content.Intent;

import app.analytics.Navigation;

import com.syveza.fax.views.FaxInfoPreview;
import com.syveza.fax.views.FaxIsBeingSent;

public final class FaxInfoPreviewTask implements Runnable {
  public final FaxInfoPreview preview;
  public final int mode;

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        {
          Navigation.openUpgrade(preview);
          break;
        }
      case 1:
        {
          preview.fax.save();
          preview.runOnUiThread(new FaxInfoPreviewTask(preview, 2));
          break;
        }
      default:
        {
          preview.startActivity(new Intent(preview, FaxIsBeingSent.class));
          // -1 is Activity.RESULT_OK, so the caller sees the preview as completed.
          preview.setResult(-1);
          preview.finish();
          break;
        }
    }
  }

  public FaxInfoPreviewTask(FaxInfoPreview preview, int mode) {
    this.preview = preview;
    this.mode = mode;
  }
}
