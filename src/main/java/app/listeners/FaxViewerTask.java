package app.listeners;

import android.content.Intent;
import android.os.AsyncTask;

import app.support.AppState;

import com.syveza.fax.views.FaxViewer;

/**
 * Delete flow for the fax being viewed. Mode 0 closes the viewer right away and hands mode 1 to a
 * background thread, which saves the fax and removes it by its id.
 */
public final class FaxViewerTask implements Runnable {
  public final FaxViewerClickListener owner;
  public final int mode;

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        {
          // Return the position of this fax in the result intent
          Intent deleteIntent = new Intent();
          FaxViewer viewer = owner.viewer;
          deleteIntent.putExtra("position", viewer.position);
          // The caller receives result code 1688 with the list position of the deleted fax.
          viewer.setResult(1688, deleteIntent);
          // Close the fax viewer immediately
          viewer.finish();
          // Finish the work on a background thread
          AsyncTask.execute(new FaxViewerTask(owner, 1));
          return;
        }
      default:
        {
          // The viewer has already finished by now, so only its fax object is used here, never its
          // views.
          Long rowId = owner.viewer.fax.rowId;
          owner.viewer.fax.save();
          AppState.worker.removeFax(rowId);
        }
    }
  }

  public FaxViewerTask(FaxViewerClickListener owner, int mode) {
    this.owner = owner;
    this.mode = mode;
  }
}
