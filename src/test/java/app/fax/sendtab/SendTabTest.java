package app.fax.sendtab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import app.analytics.SimpleDataStore;
import com.syveza.fax.models.Fax;
import com.syveza.fax.tabs.MainTab;
import com.syveza.fax.views.FaxInfoPreview;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SendTabTest {

  /** J10: number and cover page in, Send opens the preview with the fax the tab built; its OK clears the form. */
  @Test
  public void composeAndSendOpensThePreviewAndAnOkResultClearsTheForm() {
    MainTab main = SendFlow.mainTab();
    SendTab tab = SendFlow.sendTab(main);
    SimpleDataStore.getInstance().putBoolean("access_to_ads", true);
    tab.faxNumberInput.setText("+1 212 555 0147");
    tab.attentionInput.setText("Ann");
    tab.subjectInput.setText("Offer");

    tab.sendButton.performClick();

    ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
    Intent preview = started.intent;
    assertEquals(FaxInfoPreview.class.getName(), preview.getComponent().getClassName());
    assertEquals("+12125550147", preview.getStringExtra("recipient"));
    assertTrue(preview.getBooleanExtra("hasCoverPage", false));
    ArrayList<Uri> pages = preview.getParcelableArrayListExtra("imageUris");
    assertEquals(1, pages.size());
    Fax fax = preview.getParcelableExtra("fax");
    assertEquals("Ann", fax.sender);
    assertEquals("Offer", fax.status);

    shadowOf(main).receiveResult(preview, Activity.RESULT_OK, new Intent());
    assertEquals("", tab.faxNumberInput.getText().toString());
    assertEquals("", tab.attentionInput.getText().toString());
  }
}
