/*
 * Handles the fax viewer's action buttons, with mode choosing the action: 0 opens troubleshooting
 * for this fax, 1 asks to delete it, 2 offers to forward it, 3 prints its PDF, and any other mode
 * opens the PDF. Printing and opening both look for the same file in the app's external Documents
 * folder. When that file is missing, they start a background download job instead.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import app.analytics.AnalyticsEvent;
import app.analytics.DialogManager;
import app.fax.sendtab.InboxTabFragment;
import app.fax.ui.FaxPrintAdapter;

import ads.callbacks.DialogItemClickListener;
import common.AppContextHolder;

import com.facebook.internal.JobRunner;
import com.ironsource.rr;
import com.syveza.fax.R;
import com.syveza.fax.views.FaxViewer;
import com.syveza.fax.views.Troubleshooting;

import java.io.File;

public final class FaxViewerClickListener implements View.OnClickListener {
  public final FaxViewer viewer;
  public final int mode;

  @Override
  public final void onClick(View view) {
    switch (mode) {
      case 0:
        {
          Intent troubleshooting = new Intent(view.getContext(), Troubleshooting.class);
          troubleshooting.putExtra("fax", viewer.fax);
          view.getContext().startActivity(troubleshooting);
          return;
        }
      case 1:
        {
          // On confirm, FaxViewerTask in mode 0 returns the fax position with result code 1688,
          // closes the viewer, and then saves and removes the fax on a background thread.
          InboxTabFragment.showDeleteMessagesDialog(viewer, viewer, viewer.fax.rowId, new FaxViewerTask(this, 0));
          return;
        }
      case 2:
        {
          final String faxRecipient = viewer.getString(R.string.fax_recipient);
          final String emailRecipient = viewer.getString(R.string.email_recipient);
          final CharSequence[] items = new CharSequence[] {faxRecipient, emailRecipient};
          AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
          builder.setTitle(viewer.getString(R.string.forward_to));
          // The two labels and the view are handed to DialogItemClickListener in kind 5, which
          // setItems calls with the index of the tapped item.
          builder.setItems(
              items,
              new DialogItemClickListener(
                  this, items, faxRecipient, emailRecipient, view, 5));
          builder.show();
          return;
        }
      case 3:
        {
          PrintManager printManaager = (PrintManager)viewer.getSystemService(Context.PRINT_SERVICE);
          PrintAttributes.Builder builder = new PrintAttributes.Builder();
          // Print margins are in mils, thousandths of an inch: 300 gives 0.3 inch left and right,
          // and 200 gives 0.2 inch top and bottom.
          builder.setColorMode(PrintAttributes.COLOR_MODE_MONOCHROME);
          builder.setMinMargins(new PrintAttributes.Margins(300,200,300,200));
          PrintAttributes.MediaSize mediaSize = PrintAttributes.MediaSize.ISO_A4;
          // asLandscape swaps the A4 width and height, so the pages print in landscape.
          mediaSize = mediaSize.asLandscape();
          builder.setMediaSize(mediaSize);
          if (!TextUtils.equals(viewer.fax.fileHash, "")) {
            // The adapter reads the PDF that the download saves; a missing one is downloaded
            // first, and kind 15 then comes back here.
            File file = new File(viewer.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                rr.r(new StringBuilder().append(viewer.fax.rowId).append("_"), viewer.fax.fileName, ".pdf"));
            if (!file.exists()) {
              JobRunner.runOnThread(true, viewer, new AppContextHolder(this, file, 15));
              return;
            }
            printManaager.print(
                "MyFax",
                new FaxPrintAdapter(file.getPath()),
                builder.build());
          } else {
            DialogManager.showSimpleAlert(viewer.getString(R.string.no_download_pdf), (FaxViewer)view.getContext(), null, null);
          }
          return;
        }
      default:
        {
          // The tap is logged before the fileHash check, so it is counted even when only the alert
          // appears.
          FaxViewer.logger.logEvent(viewer.getLogTag(), AnalyticsEvent.clickDownload);
          if (TextUtils.equals(viewer.fax.fileHash, "")) {
            DialogManager.showSimpleAlert(viewer.getString(R.string.address_null),(FaxViewer)view.getContext(), null, null);
          } else {
            File dir = viewer.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            // This is the same name the print branch builds, so a PDF downloaded for one action is
            // found by the other.
            String fileName = rr.r(new StringBuilder().append(viewer.fax.rowId).append("_"), viewer.fax.fileName, ".pdf");
            File file = new File(dir, fileName);
            if (file.exists()) {
              // An existing file is opened through a content Uri from FileProvider under the app's
              // authority, because recent Android versions do not allow plain file Uris to be
              // shared with other apps.
              FaxViewer.openPDF(viewer, FileProvider.getUriForFile(viewer, "com.syveza.fax.fileprovider", file));
            } else {
              // A missing file starts the same kind 15 job as printing, with this listener and the
              // target file.
              JobRunner.runOnThread(true, viewer, new AppContextHolder(this, file, 15));
            }
          }
          return;
        }
    }
  }

  public FaxViewerClickListener(FaxViewer viewer, int mode) {
    this.viewer = viewer;
    this.mode = mode;
  }
}
