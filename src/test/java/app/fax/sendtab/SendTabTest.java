/*
 * Exercises SendTab inside a MainTab started by SendFlow.mainTab. It covers composing and sending,
 * adding, editing, reordering and deleting pages, upload replies, loading a sent fax back, and the
 * rules that hold a send back. Results are read from the intents MainTab starts, from the form
 * fields, and from AttachmentAdapter's uris and previews lists and its uriUrls map.
 * SendFlow.forget clears the preferences after each test.
 */
package app.fax.sendtab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import app.analytics.SimpleDataStore;
import com.syveza.fax.models.Fax;
import com.syveza.fax.tabs.MainTab;
import com.syveza.fax.views.FaxInfoPreview;
import java.util.ArrayList;
import java.util.List;
import app.billing2.UploadCallback;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import androidx.recyclerview.widget.RecyclerView;
import app.fax.ui.AttachmentAdapter;
import app.util.AppUtils;
import app.fax.ui.AttachmentReorderCallback;
import com.syveza.fax.R;
import com.syveza.fax.TestServer;
import com.syveza.fax.views.EditImage;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import app.analytics.Navigation;
import com.syveza.fax.views.UpgradeFreePlan;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SendTabTest {

  @After
  public void forget() {
    SendFlow.forget();
  }

  /** J10: number and cover page in, Send opens the preview with the fax the tab built; its OK clears the form. */
  @Test
  public void composeAndSendOpensThePreviewAndAnOkResultClearsTheForm() {
    MainTab main = SendFlow.mainTab();
    SendTab tab = SendFlow.sendTab(main);
    // Without "access_to_ads" the send button leads to UpgradeFreePlan, as the free plan test
    // shows, so every test that expects the preview sets this flag first.
    SimpleDataStore.getInstance().putBoolean("access_to_ads", true);
    tab.faxNumberInput.setText("+1 212 555 0147");
    tab.attentionInput.setText("Ann");
    tab.subjectInput.setText("Offer");

    tab.sendButton.performClick();

    // FaxInfoPreview is started for a result, so it is read from the for-result queue;
    // receiveResult below needs this same intent.
    ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
    Intent preview = started.intent;
    assertEquals(FaxInfoPreview.class.getName(), preview.getComponent().getClassName());
    // The spaced input "+1 212 555 0147" arrives in the preview as "+12125550147".
    assertEquals("+12125550147", preview.getStringExtra("recipient"));
    assertTrue(preview.getBooleanExtra("hasCoverPage", false));
    ArrayList<Uri> pages = preview.getParcelableArrayListExtra("imageUris");
    // One image URI arrives even though the test added no page, with hasCoverPage true.
    assertEquals(1, pages.size());
    Fax fax = preview.getParcelableExtra("fax");
    // The built Fax carries the attention text in its sender field and the subject in its status
    // field, "Ann" and "Offer" here.
    assertEquals("Ann", fax.sender);
    assertEquals("Offer", fax.status);

    // An OK result from the preview empties both the number field and the attention field.
    shadowOf(main).receiveResult(preview, Activity.RESULT_OK, new Intent());
    assertEquals("", tab.faxNumberInput.getText().toString());
    assertEquals("", tab.attentionInput.getText().toString());
  }

  /** J11: a picked picture goes through the editor into the pages and is uploaded; pages reorder and delete. */
  @Test
  public void pickedPicturesBecomeUploadedPagesThatReorderAndDelete() throws Exception {
    MainTab main = SendFlow.mainTab();
    SendTab tab = SendFlow.sendTab(main);
    SimpleDataStore.getInstance().putBoolean("access_to_ads", true);

    tab.rootView.findViewById(R.id.button_add_attachment).performClick();
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
    Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
    assertEquals("image/*", picker.getType());
    Uri picked = SendFlow.picture(30, 20);
    // The picked URI is not added as a page directly; it is passed on to EditImage as its
    // "imageUri" extra.
    shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
    Intent editor = shadowOf(main).getNextStartedActivityForResult().intent;
    assertEquals(EditImage.class.getName(), editor.getComponent().getClassName());
    assertEquals(picked, editor.getParcelableExtra("imageUri"));

    // Two pages, 40x60 and 50x70, are delivered as editor results, so the adapter holds them at
    // positions 0 and 1.
    SendFlow.addEditedPage(tab, 40, 60);
    SendFlow.addEditedPage(tab, 50, 70);
    AttachmentAdapter adapter = tab.attachmentAdapter;
    Uri first = (Uri) adapter.uris.get(0);
    Uri second = (Uri) adapter.uris.get(1);
    // Uploads finish asynchronously, and uriUrls.get returns null for a page until its URL has
    // been stored.
    SendFlow.await(() -> adapter.uriUrls.get(first) != null && adapter.uriUrls.get(second) != null);
    // An uploaded URL points under the test server's "files/" path.
    assertTrue(adapter.uriUrls.get(first).toString().startsWith(TestServer.get().baseUrl + "files/"));

    Object secondPreview = adapter.previews.get(1);
    RecyclerView list = tab.rootView.findViewById(R.id.attachment_recycler_view);
    // onMove from position 0 to position 1 swaps the pages. previews moves together with uris, so
    // the same preview object is now at 0.
    new AttachmentReorderCallback(adapter).onMove(list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
    assertEquals(second, adapter.uris.get(0));
    assertSame(secondPreview, adapter.previews.get(0));

    // Deleting a page asks for confirmation, and the page is removed only after the confirm click;
    // its uriUrls entry is dropped with it.
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
    ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    assertEquals(1, adapter.getItemCount());
    assertEquals(first, adapter.uris.get(0));
    assertFalse(adapter.uriUrls.containsKey(second));
  }

  /** J11: a page's edit button opens it in the editor; the edited page comes back in its place and is uploaded again. */
  @Test
  public void aPagesEditButtonOpensTheEditorAndTheEditedPageReplacesIt() throws Exception {
    MainTab main = SendFlow.mainTab();
    SendTab tab = SendFlow.sendTab(main);
    SendFlow.addEditedPage(tab, 40, 60);
    SendFlow.addEditedPage(tab, 50, 70);
    AttachmentAdapter adapter = tab.attachmentAdapter;
    Uri first = (Uri) adapter.uris.get(0);
    Object before = adapter.previews.get(1);
    // Intents already started are cleared so that the edit click's intent is the next one read.
    shadowOf(main).clearNextStartedActivities();

    RecyclerView list = tab.rootView.findViewById(R.id.attachment_recycler_view);
    list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.edit).performClick();
    ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
    // The editor intent may only be started by posted work, so await keeps polling the for-result
    // queue; the one-element array lets the lambda keep what it found.
    SendFlow.await(() -> (started[0] = shadowOf(main).getNextStartedActivityForResult()) != null);
    Intent editor = started[0].intent;
    assertEquals(EditImage.class.getName(), editor.getComponent().getClassName());
    assertNotNull(editor.getParcelableExtra("imageUri"));

    // EditImage returns its page saved in the app's images folder.
    Uri edited = AppUtils.saveBitmapToUri(main, Bitmap.createBitmap(25, 35, Bitmap.Config.ARGB_8888));
    // The result replaces page 1 in place: the count stays 2, page 0 is untouched, and page 1 gets
    // a new preview object.
    shadowOf(main).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("imageUri", edited));
    assertEquals(2, adapter.uris.size());
    assertEquals(first, adapter.uris.get(0));
    assertEquals(edited, adapter.uris.get(1));
    assertNotEquals(before, adapter.previews.get(1));
    // The replacement page is uploaded again, and the test waits for its new URL.
    SendFlow.await(() -> adapter.uriUrls.get(edited) != null);
  }

  /** J11: an upload reply that is no JSON (a proxy's page) leaves the page without a URL, as a refused upload does. */
  @Test
  public void anUnreadableUploadReplyLeavesThePageWithoutAUrl() throws Exception {
    MainTab main = SendFlow.mainTab();
    SendTab tab = SendFlow.sendTab(main);
    Uri page = SendFlow.picture(30, 20);
    // The callback is called directly with a null call and a success status, so the missing URL
    // can only come from the HTML body, not from the HTTP code.
    new UploadCallback(false, tab, page).onResponse(null,
        Response.success(ResponseBody.create(MediaType.get("text/html"), "<html>Bad gateway</html>")));
    assertNull(tab.attachmentAdapter.uriUrls.get(page));
  }

  /** J16 resend: a fax sent from here comes back into the tab with every page, its cover page (no URL) too. */
  @Test
  public void aSentFaxLoadedAgainBringsBackEveryPage() throws Exception {
    MainTab main = SendFlow.mainTab();
    SendTab tab = SendFlow.sendTab(main);
    // An empty string builds the Fax, and every field the tab reads is then set by hand.
    Fax fax = new Fax("");
    fax.fileName = "+12125550147";
    fax.isRead = true;
    fax.pageUrls = new ArrayList<>(List.of(SendFlow.picture(30, 40).toString(), SendFlow.picture(30, 20).toString()));
    // recipients is used here as a per-page list of upload URLs that matches pageUrls by index;
    // the empty string marks a page with no URL.
    fax.recipients = new ArrayList<>(List.of("", TestServer.get().baseUrl + "files/page.png"));

    main.loadFaxIntoSendTab(fax);
    // Page order follows pageUrls. Page 1's URL comes from recipients.get(1) and is read right
    // away, with no await, so no new upload is involved.
    assertEquals(fax.pageUrls.get(0), tab.attachmentAdapter.uris.get(0).toString());
    assertEquals(2, tab.attachmentAdapter.uris.size());
    assertEquals(fax.recipients.get(1), tab.attachmentAdapter.uriUrls.get(tab.attachmentAdapter.uris.get(1)).toString());
  }

  /** J24: a free-credits account without ads access is sent to the upgrade page; with no credits a resend is refused. */
  @Test
  public void theFreePlanGateSendsToUpgradeInsteadOfSending() {
    MainTab main = SendFlow.mainTab();
    SendTab tab = SendFlow.sendTab(main);
    tab.faxNumberInput.setText("+1 212 555 0147");
    shadowOf(main).clearNextStartedActivities();

    // With no ads access the click starts UpgradeFreePlan, and the loop then drains the rest of
    // the queue to make sure none of it is FaxInfoPreview.
    tab.sendButton.performClick();
    assertEquals(UpgradeFreePlan.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
      assertNotEquals(FaxInfoPreview.class.getName(), next.getComponent().getClassName());
    }

    // putInt takes the value first and the key second, which here means 0 free credits; putLong
    // below uses the same order.
    SimpleDataStore.getInstance().putInt(0, "account_free_credits");
    Navigation.openSendFax(main, new Fax("+12125550147"));
    // With zero credits, openSendFax starts nothing and shows a dialog, and the dialog's confirm
    // opens UpgradeFreePlan.
    assertNull(shadowOf(main).getNextStartedActivity());
    ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    assertEquals(UpgradeFreePlan.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }

  /** J10 rules: a number the phone rules reject is marked on the field; a second fax within five minutes is held back. */
  @Test
  public void anInvalidNumberOrASendWithinFiveMinutesOpensNoPreview() {
    MainTab main = SendFlow.mainTab();
    SendTab tab = SendFlow.sendTab(main);
    SimpleDataStore.getInstance().putBoolean("access_to_ads", true);
    tab.faxNumberInput.setText("12");
    tab.sendButton.performClick();
    // A number as short as "12" puts the enter_number_invalid text on faxNumberLayout.
    assertEquals(main.getString(R.string.enter_number_invalid), tab.faxNumberLayout.getError().toString());

    tab.faxNumberInput.setText("+1 212 555 0147");
    // A lastFaxTime of 60000 ms ago falls inside the 300000 ms window, so no preview starts;
    // 301000 ms ago is past the window, and the third click opens FaxInfoPreview.
    SimpleDataStore.getInstance().putLong(System.currentTimeMillis() - 60000, "lastFaxTime");
    shadowOf(main).clearNextStartedActivities();
    tab.sendButton.performClick();
    for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
      assertNotEquals(FaxInfoPreview.class.getName(), next.getComponent().getClassName());
    }
    SimpleDataStore.getInstance().putLong(System.currentTimeMillis() - 301000, "lastFaxTime");
    tab.sendButton.performClick();
    assertEquals(FaxInfoPreview.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
  }
}
