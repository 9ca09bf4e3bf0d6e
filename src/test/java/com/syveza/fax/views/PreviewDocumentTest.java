/*
 * Tests the PDF preview on the send path. A generated PDF is passed in through the send tab's
 * picker result, opened in the preview, and its pages are handed back to the send tab, which
 * uploads them. An encrypted PDF produces no pages, and the rendering helper throws. Test PDFs are
 * built with PDFBox in the cache directory and shared through the app's file provider, and the
 * send flow's kept state is dropped after each test.
 */
package com.syveza.fax.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.core.content.FileProvider;
import app.analytics.SimpleDataStore;
import app.fax.sendtab.SendFlow;
import app.fax.sendtab.SendTab;
import com.syveza.fax.tabs.MainTab;
import com.syveza.fax.utils.PdfUtils.PdfEncryptedException;
import java.io.File;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewDocumentTest {

  @After
  public void forget() {
    // Runs after every test so that tabs or state kept by the send flow helpers do not carry into
    // the next test.
    SendFlow.forget();
  }

  /** J14: a picked PDF opens in the preview; Add hands its pages to the send tab, which uploads them. */
  @Test
  public void aPickedPdfsPagesBecomeFaxPages() throws Exception {
    MainTab main = SendFlow.mainTab();
    SendTab tab = SendFlow.sendTab(main);
    SimpleDataStore.getInstance().putBoolean("access_to_ads", true);
    Uri pdf = pdf(2, false);

    // Feeds the picker result straight to the handler with request code 5, as if the system picker
    // had returned the PDF's URI.
    new app.fax.sendtab.LauncherResultHandler(tab, 5).onResult(
        new androidx.activity.result.ActivityResult(Activity.RESULT_OK, new Intent().setData(pdf)));
    // The handler starts the preview for a result from the main tab, so the intent is taken from
    // the main tab's for-result queue.
    Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
    PreviewDocument preview = Robolectric.buildActivity(PreviewDocument.class, open).setup().get();
    assertEquals(2, preview.pages.size());
    preview.binding.addButton.performClick();
    // Robolectric does not route the preview's result back by itself. It is handed to the main tab
    // by hand, with the preview's own code and intent.
    shadowOf(main).receiveResult(open, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

    // Both pages become attachments, and each page's upload URL arrives later. The await therefore
    // waits until both URLs are present.
    assertEquals(2, tab.attachmentAdapter.uris.size());
    SendFlow.await(() -> tab.attachmentAdapter.uriUrls.size() == 2);
  }

  /** J14 with the PDF library: an encrypted PDF is refused with PdfEncryptedException. */
  @Test
  public void anEncryptedPdfIsRefused() throws Exception {
    Uri pdf = pdf(1, true);
    PreviewDocument preview = Robolectric.buildActivity(PreviewDocument.class,
        new Intent().putExtra("document_uri", pdf)).setup().get();
    // The encrypted file opens with zero pages instead of failing the activity's setup.
    assertEquals(0, preview.pages.size());
    // The helper is called directly so that the exception the preview absorbed can be observed.
    assertThrows(PdfEncryptedException.class, () -> app.util.AppUtils.renderPdfToBitmaps(preview, pdf));
  }

  private static Uri pdf(int pages, boolean encrypted) throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // Every call makes a new uniquely named file, so tests never share a document.
    File file = File.createTempFile("doc", ".pdf", context.getCacheDir());
    try (PDDocument doc = new PDDocument()) {
      for (int i = 0; i < pages; i++) doc.addPage(new PDPage());
      // Protecting the document with a standard policy makes the saved file encrypted.
      if (encrypted) doc.protect(new StandardProtectionPolicy("owner", "", new AccessPermission()));
      doc.save(file);
    }
    // The authority must match a file provider the app declares, or getUriForFile throws.
    return FileProvider.getUriForFile(context, "com.syveza.fax.fileprovider", file);
  }
}
