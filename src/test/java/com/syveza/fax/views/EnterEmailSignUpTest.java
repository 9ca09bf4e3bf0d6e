/*
 * Exercises the sign-up email screen: the typo suggestion dialog, its accept and refuse paths, and
 * how an already registered address is handled for a temporary account and for a paid one. Each
 * test types an address through enter, answers the dialogs the screen shows in order, then
 * inspects the next started activity or the account state.
 */
package com.syveza.fax.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import app.billing2.ServerApi;
import com.syveza.fax.R;
import com.syveza.fax.TestServer;
import com.syveza.fax.models.UserAccount;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EnterEmailSignUpTest {

  private EnterEmailSignUp enter(String email) {
    TestServer.get();
    EnterEmailSignUp screen = Robolectric.buildActivity(EnterEmailSignUp.class).setup().get();
    ((EditText) screen.findViewById(R.id.et_email_address)).setText(email);
    Screens.click(screen, R.string.next);
    return screen;
  }

  /**
   * Polls for a showing SweetAlertDialog and returns its title text; while none is up the poll
   * yields null.
   */
  private String offered(String typed) throws Exception {
    enter(typed);
    return String.valueOf(Screens.await(() -> {
      android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
      return d instanceof cn.pedant.SweetAlert.SweetAlertDialog && d.isShowing()
          ? ((android.widget.TextView) d.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText() : null;
    }));
  }

  /**
   * Builds the suggestion title the way the screen formats it, so expectations follow the string
   * resource.
   */
  private static String title(String email) {
    return RuntimeEnvironment.getApplication().getString(R.string.email_typo_title, email);
  }

  @Test
  public void aCorrectedNewEmailGoesOnToCreateAPassword() throws Exception {
    EnterEmailSignUp screen = enter(" New.User@Gmail.coom ");

    Screens.confirm(Screens.alert(screen.getString(R.string.email_typo_title, "new.user@gmail.com")));
    Screens.confirm(Screens.alert("new.user@gmail.com"));

    Intent next = Screens.nextStarted(screen);
    assertEquals(EnterPasswordSignUp.class.getName(), next.getComponent().getClassName());
    assertEquals("new.user@gmail.com", next.getStringExtra("email"));
  }

  @Test
  public void aTempAccountTakingARegisteredEmailGetsACodeForIt() throws Exception {
    Screens.createUser("taken.signup@example.com", "pw1");
    Screens.tempAccount();
    EnterEmailSignUp screen = enter("taken.signup@example.com");

    Screens.confirm(Screens.alert(screen.getString(R.string.email_exists)));

    Intent next = Screens.nextStarted(screen);
    assertEquals(EnterPasswordSignUp.class.getName(), next.getComponent().getClassName());
    assertEquals("taken.signup@example.com", next.getStringExtra("email"));
    assertTrue(next.getBooleanExtra("existingEmail", false));
    // The server must have issued a verification code for the address being taken over.
    assertNotNull(TestServer.get().backend.verifyCode("taken.signup@example.com"));
  }

  @Test
  public void theTypoFixerMendsOnlyPopularDomains() throws Exception {
    // Each ending has one doubled letter and the fix keeps its own domain, for example yahoo.frr
    // becomes yahoo.fr and not a .com address.
    assertEquals(title("bob@yahoo.fr"), offered("bob@yahoo.frr"));
    assertEquals(title("amy@hotmail.com"), offered("amy@hotmail.coom"));
    assertEquals(title("kim@icloud.net"), offered("kim@icloud.nett"));
  }

  @Test
  public void aRefusedFixKeepsTheTypedEmailAndARegisteredOneSignsIn() throws Exception {
    Screens.createUser("known.user@yahoo.frr", "pw1");
    UserAccount.setUserEmail("someone.else@example.com");
    EnterEmailSignUp screen = enter("Known.User@yahoo.frr");

    // Cancel keeps the typed address exactly, capitals included, and because that address is
    // registered the flow goes to sign-in instead of sign-up.
    Screens.alert(title("known.user@yahoo.fr")).findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();

    Intent next = Screens.nextStarted(screen);
    assertEquals(EnterPasswordSignIn.class.getName(), next.getComponent().getClassName());
    assertEquals("Known.User@yahoo.frr", next.getStringExtra("emailAddress"));
  }

  @Test
  public void aTempAccountCannotTakeTheEmailOfAPaidAccount() throws Exception {
    String token = Screens.createUser("paid.signup@example.com", "pw1");
    // Buys a plan for the new user with its token, so the address belongs to a paid account before
    // the temporary account tries to claim it.
    ServerApi.apiService.purchaseAccountPlan("YOUR_API_KEY", "android", "", "", token, "", "", "", "", "",
        "fax_send_fax_month", "", UUID.randomUUID().toString(), "", "google").execute();
    Screens.tempAccount();
    EnterEmailSignUp screen = enter("paid.signup@example.com");

    Screens.confirm(Screens.alert(screen.getString(R.string.account_exists)));

    // Nothing may be started, and the device must stay on its temporary account.
    assertNull(shadowOf(screen).getNextStartedActivity());
    assertTrue(UserAccount.isFakeTempAccount());
  }
}
