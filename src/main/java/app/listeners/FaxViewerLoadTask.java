/*
 * Reloads the viewer's fax in two steps chosen by mode. Mode 0 fetches the fax by its rowId from
 * AppState.worker, replaces viewer.fax and posts mode 1 to the UI thread. Mode 1 then redraws the
 * header, content and actions from that fax.
 */
package app.listeners;

import com.syveza.fax.models.Fax;
import com.syveza.fax.views.FaxViewer;

import app.support.AppState;

import uikit.FaxViewerLoader;

public final class FaxViewerLoadTask implements Runnable {
  public final FaxViewerLoader loader;
  public final int mode;

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        {
          Fax fax = AppState.worker.findById(((FaxViewer) loader.target).fax.rowId);
          FaxViewer viewer = (FaxViewer) loader.target;
          viewer.fax = fax;
          viewer.runOnUiThread(new FaxViewerLoadTask(loader, 1));
          return;
        }
      default:
        {
          ((FaxViewer) loader.target).updateHeader();
          ((FaxViewer) loader.target).updateContent();
          ((FaxViewer) loader.target).updateActions();
        }
    }
  }

  public FaxViewerLoadTask(FaxViewerLoader loader, int mode) {
    this.loader = loader;
    this.mode = mode;
  }
}
