// Stand-in for the host's print spooler, which Robolectric's PrintManager lacks, registered for every run in
// src/test/resources/robolectric.properties.
package com.syveza.fax.views;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import java.io.File;
import java.nio.file.Files;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A print job lays the document out and writes it through the app's adapter at once, and keeps the bytes written. */
@Implements(PrintManager.class)
public class ShadowPrintManager {
  public static byte[] printed;

  @Implementation
  protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
    CancellationSignal signal = new CancellationSignal();
    adapter.onStart();
    adapter.onLayout(null, attributes, signal, new PrintDocumentAdapter.LayoutResultCallback() {
      @Override
      public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
        try {
          File out = File.createTempFile("print", ".pdf");
          try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_WRITE_ONLY)) {
            adapter.onWrite(new PageRange[] {PageRange.ALL_PAGES}, fd, signal, new PrintDocumentAdapter.WriteResultCallback() {
              @Override
              public void onWriteFinished(PageRange[] pages) {
                try {
                  printed = Files.readAllBytes(out.toPath());
                } catch (Exception e) {
                  throw new IllegalStateException(e);
                }
              }
            });
          }
        } catch (Exception e) {
          throw new IllegalStateException(e);
        }
      }
    }, null);
    adapter.onFinish();
    return null;
  }
}
