/*
 * Runs the send flow from the main tab into the fax info preview and checks what the server
 * stores. Each test builds the main and send tabs, fills in the number and pages, taps Send, and
 * builds FaxInfoPreview from the intent the main tab started for a result. After Send, the test
 * waits on the preview and then uses pullFaxes to ask the test server for the account's faxes.
 * SendFlow.forget runs after each test.
 */
package com.syveza.fax.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.analytics.SimpleDataStore;
import app.fax.sendtab.SendFlow;
import app.fax.sendtab.SendTab;
import com.syveza.fax.R;
import com.syveza.fax.TestServer;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.tabs.MainTab;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONObject;
import android.view.View;
import cn.pedant.SweetAlert.SweetAlertDialog;
import org.junit.After;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaxInfoPreviewTest {

  @After
  public void forget() {
    SendFlow.forget();
  }

  /** J12: the preview shows the fax, opens the final preview, and Send stores an outgoing fax on the server. */
  @Test
  public void sendPostsTheFaxAndOpensTheSendingNotice() throws Exception {
    MainTab main = SendFlow.mainTab();
    SendTab tab = SendFlow.sendTab(main);
    SimpleDataStore.getInstance().putBoolean("access_to_ads", true);
    // The number is typed with spaces and must be stored as +12125550147, digits only after the
    // plus.
    tab.faxNumberInput.setText("+1 212 555 0147");
    SendFlow.addEditedPage(tab, 40, 60);
    tab.sendButton.performClick();
    Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;

    FaxInfoPreview preview = Robolectric.buildActivity(FaxInfoPreview.class, intent).setup().get();
    // One added page is expected to show as 2 pages here, and the stored fax carries 2 URLs to
    // match.
    assertEquals("2", preview.<android.widget.TextView>findViewById(R.id.fax_info_pages).getText().toString());
    preview.findViewById(R.id.fax_info_preview_button).performClick();
    Intent finalPreview = shadowOf(preview).getNextStartedActivity();
    assertEquals(FinalFaxPreview.class.getName(), finalPreview.getComponent().getClassName());
    // The final preview is only built, to check that it opens with the intent the preview passed
    // it.
    Robolectric.buildActivity(FinalFaxPreview.class, finalPreview).setup();

    preview.findViewById(R.id.fax_info_send_button).performClick();
    // Sending finishes the preview only after the server replies, so the test waits before reading
    // the started activity and the result.
    SendFlow.await(preview::isFinishing);
    assertEquals(FaxIsBeingSent.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());

    JSONArray faxes = pullFaxes();
    assertEquals(1, faxes.length());
    JSONObject fax = faxes.getJSONObject(0);
    assertEquals("out", fax.getString("type"));
    assertEquals("+12125550147", fax.getString("other"));
    assertEquals(2, fax.getJSONArray("urls").length());
    assertTrue(SimpleDataStore.getInstance().getBoolean("has_sent_fax_to_server"));
  }

  /** J12 error path: the server refuses a fax the free credits do not cover; the preview stays and offers the upgrade. */
  @Test
  public void aFaxBeyondTheFreeCreditsIsRefusedWithAnUpgradeOffer() throws Exception {
    MainTab main = SendFlow.mainTab();
    SendTab tab = SendFlow.sendTab(main);
    SimpleDataStore.getInstance().putBoolean("access_to_ads", true);
    tab.faxNumberInput.setText("+1 212 555 0147");
    // Four 20 by 20 pages make a fax that the free credits are expected not to cover.
    for (int i = 0; i < 4; i++) SendFlow.addEditedPage(tab, 20, 20);
    tab.sendButton.performClick();
    FaxInfoPreview preview = Robolectric.buildActivity(FaxInfoPreview.class,
        shadowOf(main).getNextStartedActivityForResult().intent).setup().get();

    preview.findViewById(R.id.fax_info_send_button).performClick();
    // The refusal dialog is recognised by its visible cancel button, which sets it apart from
    // dialogs shown earlier; confirm is then the upgrade choice.
    SendFlow.await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
        && ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).getVisibility() == View.VISIBLE);
    ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    assertEquals(UpgradeOrEarnCredits.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    assertFalse(preview.isFinishing());
    // Nothing may have been stored for the account.
    assertEquals(0, pullFaxes().length());
  }

  /**
   * Posts the current user token as a form to the test server's pull_fax endpoint and returns the
   * faxes array; try-with-resources closes the response.
   */
  private static JSONArray pullFaxes() throws Exception {
    Request request = new Request.Builder().url(TestServer.get().baseUrl + "fax/pull_fax/")
        .post(new FormBody.Builder().add("user_token", UserAccount.getUserToken()).build()).build();
    try (Response response = new OkHttpClient().newCall(request).execute()) {
      return new JSONObject(response.body().string()).getJSONArray("faxes");
    }
  }
}
