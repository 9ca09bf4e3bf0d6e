/*
 * Pins three InputUtils helpers: email validation that shows a not-valid dialog on failure,
 * conversion of letters to keypad digits, and string lookup by resource name with the name as the
 * fallback.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;
import com.syveza.fax.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InputUtilsTest {

  @Test
  public void wellFormedEmailsPassSilentlyAndOthersGetTheNotValidDialog() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    assertTrue(InputUtils.validateEmail(activity, "first.last+tag@mail.example.co.uk"));
    assertTrue(InputUtils.validateEmail(activity, "a-b@c-d.io"));
    // No dialog appears after the two good addresses, so passing is silent.
    assertNull(ShadowDialog.getLatestDialog());

    // A domain without a dot, a doubled @ and a space are all refused; only the first dialog's
    // title is checked.
    assertFalse(InputUtils.validateEmail(activity, "someone@localhost"));
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals(activity.getString(R.string.account_info_email_not_valid_title),
        ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
    assertFalse(InputUtils.validateEmail(activity, "two@@example.com"));
    assertFalse(InputUtils.validateEmail(activity, "space in@example.com"));
  }

  @Test
  public void lettersBecomeTheirPhoneKeypadDigits() {
    // Case is ignored and non-letters stay, so F-l-o-w-e-r-s becomes 3-5-6-9-3-7-7, giving
    // 3569377.
    assertEquals("1-800-3569377", InputUtils.toNumericCode("1-800-Flowers"));
    assertEquals("22233344455566677778889999", InputUtils.toNumericCode("abcdefghijklmnopqrstuvwxyz"));
    // Only the ASCII letter P changes, to 7; é is kept as it is.
    assertEquals("+44 (0) 7é", InputUtils.toNumericCode("+44 (0) Pé"));
  }

  @Test
  public void aStringResourceIsFoundByItsNameElseTheNameIsKept() {
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.next),
        InputUtils.getStringResource(RuntimeEnvironment.getApplication(), "next"));
    // An unknown name and a null context both return the name unchanged.
    assertEquals("no_such_string", InputUtils.getStringResource(RuntimeEnvironment.getApplication(), "no_such_string"));
    assertEquals("next", InputUtils.getStringResource(null, "next"));
  }
}
