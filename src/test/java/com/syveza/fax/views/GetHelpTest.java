/*
 * Tests the help page: the contact form sends its message to the test server and the page closes
 * after the thank-you, and a topic row opens its answer. The open helper moves from one screen to
 * the next by taking the intent the first one started.
 */
package com.syveza.fax.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.syveza.fax.R;
import com.syveza.fax.TestAccount;
import com.syveza.fax.TestServer;
import com.syveza.fax.models.UserAccount;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GetHelpTest {

  /**
   * Idles the main looper so a start posted by the click has run, checks that the started
   * component is the expected page, and builds it; getNextStartedActivity hands out each intent
   * only once.
   */
  static <T extends Activity> T open(Activity from, Class<T> page) {
    ShadowLooper.idleMainLooper();
    Intent next = shadowOf(from).getNextStartedActivity();
    assertEquals(page.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(page, next).setup().get();
  }

  @Test
  public void aContactRequestReachesTheServerAndTheThankYouClosesThePage() throws Exception {
    // A signed-up account is needed so the stored request can be matched to its account id.
    TestAccount.signUp();
    GetHelp help = Robolectric.buildActivity(GetHelp.class).setup().get();
    help.findViewById(R.id.get_help_contact_us).performClick();
    ContactUs contact = open(help, ContactUs.class);
    ((EditText) contact.findViewById(R.id.contact_us_email)).setText("ann@example.com");
    ((EditText) contact.findViewById(R.id.contact_us_content)).setText("My fax did not arrive");
    contact.findViewById(R.id.contact_us_send_button).performClick();

    TestAccount.click(TestAccount.alert(contact.getString(R.string.contact_us_thank_you)), true);
    assertTrue(contact.isFinishing());
    List<Map<String, String>> sent = TestServer.get().backend.records("contact_us");
    // The newest contact_us record must carry the typed text and the current account id.
    Map<String, String> last = sent.get(sent.size() - 1);
    assertEquals("My fax did not arrive", last.get("content"));
    assertEquals(UserAccount.getAccountId(), last.get("account_id"));
  }

  @Test
  public void aTopicRowOpensItsAnswer() {
    GetHelp help = Robolectric.buildActivity(GetHelp.class).setup().get();
    ((ViewGroup) help.findViewById(R.id.get_help_faq_list)).getChildAt(0).performClick();
    FAQ faq = open(help, FAQ.class);
    assertEquals(faq.getString(R.string.faq_fax_sending_title), ((TextView) faq.findViewById(R.id.faq_title)).getText().toString());
  }
}
