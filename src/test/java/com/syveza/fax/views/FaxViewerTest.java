/*
 * Tests the fax viewer on a fax received by a signed-in server account: header, page image,
 * forwarding by email, downloading and printing the PDF, and deleting. openTheFax opens the inbox
 * the way the app does and keeps the inbox page and the viewer intent in fields. The delete test
 * later uses those fields to hand the viewer's result back to the inbox. Loading, forwarding and
 * deleting finish in the background, so waits go through ServerAccount.until, and
 * ServerAccount.settle runs after each test.
 */
package com.syveza.fax.views;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import app.fax.ui.FaxPrintAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.analytics.Navigation;
import app.analytics.PhoneNumberUtils;
import com.syveza.fax.R;
import com.syveza.fax.ServerAccount;
import com.syveza.fax.TestServer;
import com.syveza.fax.tabs.SingleTab;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FaxViewerTest {

  @After
  public void settle() throws Exception {
    ServerAccount.settle();
  }

  @Test
  public void aReceivedFaxShowsItsHeaderAndPageAndIsForwardedAndDownloaded() throws Exception {
    ServerAccount.signIn("+12125550149").receiveTestFax();
    FaxViewer viewer = openTheFax();

    // The test fax comes from the backend's own number, shown formatted in the header.
    String sender = PhoneNumberUtils.formatNumber(TestServer.get().backend.ownNumber());
    assertEquals(viewer.getString(R.string.received_a_fax_from, sender), text(viewer, R.id.fax_viewer_header));
    assertEquals(viewer.getString(R.string.page_number, 1, 1), text(viewer, R.id.fax_viewer_page_number));
    ViewPager pager = viewer.findViewById(R.id.fax_viewer_pager);
    // Pages load in the background, so the test waits until the pager's first child has an image
    // before checking its width.
    ServerAccount.until(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
    assertTrue(((ImageView) pager.getChildAt(0)).getDrawable().getIntrinsicWidth() > 0);

    viewer.findViewById(R.id.fax_viewer_forward).performClick();
    // Item 1 of the forward choices is taken to be the email option; the next dialog holds the
    // address field.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
    Dialog input = ShadowDialog.getLatestDialog();
    editText(input.getWindow().getDecorView()).setText("boss@example.com");
    // Counting records before confirming lets the wait detect the one this forward adds.
    int before = TestServer.get().backend.records("forward_fax").size();
    input.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    ServerAccount.until(() -> TestServer.get().backend.records("forward_fax").size() > before);
    Map<String, String> forward = last(TestServer.get().backend.records("forward_fax"));
    assertEquals(String.valueOf(viewer.fax.rowId), forward.get("fax_id"));
    assertEquals("boss@example.com", forward.get("to_email"));

    viewer.findViewById(R.id.fax_viewer_download).performClick();
    // A lambda cannot assign a local, so a one-element array carries the started intent out of the
    // wait.
    Intent[] opened = new Intent[1];
    ServerAccount.until(() -> (opened[0] = shadowOf(viewer).getNextStartedActivity()) != null);
    assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
    assertEquals("application/pdf", opened[0].getType());
    // The download is expected in the app's external Documents folder, named from the row id, an
    // underscore, the file name and .pdf.
    File pdf = new File(viewer.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
        viewer.fax.rowId + "_" + viewer.fax.fileName + ".pdf");
    assertTrue(pdf.length() > 0);
  }

  /** J16 print: the print button downloads the fax's PDF where the download saves it and hands its bytes to the print job. */
  @Test
  public void printingAReceivedFaxPrintsItsPdf() throws Exception {
    ServerAccount.signIn("+13125550161").receiveTestFax();
    FaxViewer viewer = openTheFax();
    // The shadow's static field is cleared first, so the wait only sees a job from this test.
    ShadowPrintManager.printed = null;

    viewer.findViewById(R.id.fax_viewer_print).performClick();
    ServerAccount.until(() -> ShadowPrintManager.printed != null);
    // The printed bytes must equal the PDF fetched from the fax's fileHash URL.
    try (InputStream pdf = new URL(viewer.fax.fileHash).openStream()) {
      assertArrayEquals(pdf.readAllBytes(), ShadowPrintManager.printed);
    }
  }

  /** J16 print: a PDF gone between layout and write fails the print job instead of leaving it waiting. */
  @Test
  public void aPdfGoneBeforeTheWriteFailsThePrintJob() throws Exception {
    CharSequence[] failure = new CharSequence[1];
    File out = File.createTempFile("print", ".pdf");
    try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_WRITE_ONLY)) {
      // The adapter gets a path to a file that does not exist, and the callback captures the
      // failure message, which must name that file.
      new FaxPrintAdapter(new File(out.getParent(), "gone.pdf").getPath()).onWrite(new PageRange[] {PageRange.ALL_PAGES},
          fd, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
            @Override
            public void onWriteFailed(CharSequence error) {
              failure[0] = error;
            }
          });
    }
    assertTrue(failure[0].toString().contains("gone.pdf"));
  }

  @Test
  public void aFaxDeletedInTheViewerLeavesTheServerAndTheDatabaseAndTheInboxPageCloses() throws Exception {
    ServerAccount account = ServerAccount.signIn("+12125550153");
    account.receiveTestFax();
    FaxViewer viewer = openTheFax();
    long id = viewer.fax.rowId;

    viewer.findViewById(R.id.fax_viewer_delete).performClick();
    ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    assertTrue(viewer.isFinishing());
    // The viewer must finish with result code 1688 and report position 1, the row tapped in
    // openTheFax.
    assertEquals(1688, shadowOf(viewer).getResultCode());
    assertEquals(1, shadowOf(viewer).getResultIntent().getIntExtra("position", -1));
    // Deletion reaches the server and the database in the background, so the test waits until both
    // hold nothing for this fax.
    ServerAccount.until(() -> account.pull().length() == 0 && ServerAccount.stored(id) == null);
    assertEquals(0, account.pull().length());
    assertNull(ServerAccount.stored(id));

    // Handing the viewer's result back to the inbox page must close that page as well.
    shadowOf(tab).receiveResult(viewerIntent, 1688, shadowOf(viewer).getResultIntent());
    assertTrue(tab.isFinishing());
  }

  private SingleTab tab;
  private Intent viewerIntent;

  /** Opens the inbox page as the app does and taps its first fax. */
  private FaxViewer openTheFax() throws Exception {
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    Navigation.openHistory(from);
    tab = Robolectric.buildActivity(SingleTab.class, shadowOf(from).getNextStartedActivity()).setup().get();
    RecyclerView list = tab.findViewById(R.id.inbox_items_list);
    // The list must reach two items; position 1 is tapped, the same position the delete result
    // reports back.
    ServerAccount.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    viewerIntent = shadowOf(tab).getNextStartedActivity();
    return Robolectric.buildActivity(FaxViewer.class, viewerIntent).setup().get();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /**
   * Searches the view tree depth first and returns the first EditText it meets, or null when there
   * is none.
   */
  private static EditText editText(View view) {
    if (view instanceof EditText) return (EditText) view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        EditText found = editText(((ViewGroup) view).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  /**
   * Returns the newest record; callers only use it after waiting for the list to grow, so the list
   * is never empty here.
   */
  private static Map<String, String> last(List<Map<String, String>> records) {
    return records.get(records.size() - 1);
  }
}
