/*
 * Tests the sign-in password screen against the test server. Success stores the session, a wrong
 * password and an unreachable server show their alerts, the clear icon empties the field, and
 * forgot-password mails a code. The open and signIn helpers are package-visible statics so other
 * tests in the package can reuse them; signIn types the password and taps Next right after the
 * screen is built.
 */
package com.syveza.fax.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import app.analytics.SimpleDataStore;
import app.billing2.ServerApi;
import com.syveza.fax.R;
import com.syveza.fax.TestServer;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.tabs.MainTab;
import faxserver.FaxServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EnterPasswordSignInTest {

  /**
   * Starts the test server first, then builds the screen with the address in the emailAddress
   * extra.
   */
  static EnterPasswordSignIn open(String email) {
    TestServer.get();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterPasswordSignIn.class);
    intent.putExtra("emailAddress", email);
    return Robolectric.buildActivity(EnterPasswordSignIn.class, intent).setup().get();
  }

  static EnterPasswordSignIn signIn(String email, String password) {
    EnterPasswordSignIn screen = open(email);
    ((EditText) screen.findViewById(R.id.password_edit)).setText(password);
    Screens.click(screen, R.string.next);
    return screen;
  }

  @Test
  public void theRightPasswordSignsInAndOpensTheMainTab() throws Exception {
    // The password contains a space, which must pass through unchanged for sign-in to match.
    String token = Screens.createUser("signin.ok@example.com", "pass word1");
    // These flags start opposite to their expected end values, so the assertions below show that
    // the sign-in changed them.
    SimpleDataStore.getInstance().putBoolean("is_logged_in", Boolean.FALSE);
    SimpleDataStore.getInstance().putBoolean("should_force_sign_out", Boolean.TRUE);

    EnterPasswordSignIn screen = signIn("signin.ok@example.com", "pass word1");
    Screens.confirm(Screens.alert(screen.getString(R.string.signin_success)));

    assertEquals(MainTab.class.getName(), Screens.nextStarted(screen).getComponent().getClassName());
    assertEquals(token, SimpleDataStore.getInstance().getString("user_token"));
    assertEquals("signin.ok@example.com", UserAccount.getUserEmail());
    assertEquals("active", SimpleDataStore.getInstance().getString("account_status"));
    assertTrue(SimpleDataStore.getInstance().getBoolean("is_logged_in"));
    assertFalse(SimpleDataStore.getInstance().getBoolean("should_force_sign_out"));
  }

  @Test
  public void theFocusedFilledPasswordFieldShowsAClearIconThatClearsIt() {
    EditText field = open("clear.icon@example.com").findViewById(R.id.password_edit);
    field.setText("pw1");
    // Index 2 of the compound drawables is the right-hand one; it is absent until the field holds
    // text and has focus.
    assertNull(field.getCompoundDrawables()[2]);
    field.requestFocus();
    assertNotNull(field.getCompoundDrawables()[2]);
    // One pixel inside the right padding edge lands on the icon, and an ACTION_UP there is what
    // clears the text.
    float x = field.getWidth() - field.getPaddingRight() - 1;
    field.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, field.getHeight() / 2f, 0));
    assertEquals("", field.getText().toString());
  }

  @Test
  public void aWrongPasswordShowsTheSignInFailure() throws Exception {
    Screens.createUser("signin.wrong@example.com", "right1");

    EnterPasswordSignIn screen = signIn("signin.wrong@example.com", "wrong1");

    Screens.alert(screen.getString(R.string.signin_failed));
  }

  @Test
  public void forgotPasswordMailsACodeAndOpensTheResetPage() throws Exception {
    Screens.createUser("signin.forgot@example.com", "old1");
    EnterPasswordSignIn screen = open("signin.forgot@example.com");

    Screens.click(screen, R.string.forgot_password);
    Screens.confirm(Screens.alert(screen.getString(R.string.resend_verify_done)));

    Intent next = Screens.nextStarted(screen);
    assertEquals(ResetPassword.class.getName(), next.getComponent().getClassName());
    assertEquals("signin.forgot@example.com", next.getStringExtra("userEmailAddress"));
    // The server must hold a verification code for this address after the request.
    assertNotNull(TestServer.get().backend.verifyCode("signin.forgot@example.com"));
  }

  @Test
  public void aServerOutOfReachShowsConnectionFailed() throws Exception {
    Screens.createUser("signin.offline@example.com", "pw1");
    EnterPasswordSignIn screen = open("signin.offline@example.com");
    // Points the client at port 1 on the loopback address, where the test expects the connection
    // to fail; resetApiService makes the client pick up the new URL.
    System.setProperty(FaxServer.URL_PROPERTY, "http://127.0.0.1:1/");
    try {
      ServerApi.resetApiService();
      ((EditText) screen.findViewById(R.id.password_edit)).setText("pw1");
      Screens.click(screen, R.string.next);
      Screens.alert(screen.getString(R.string.connection_failed));
    } finally {
      System.setProperty(FaxServer.URL_PROPERTY, TestServer.get().baseUrl);
      TestServer.get();
    }
  }
}
