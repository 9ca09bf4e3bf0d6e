/*
 * Checks the sign-in email screen against the test server: a registered address moves on to the
 * password step, and an unknown one gets an alert and the screen closes.
 */
package com.syveza.fax.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import app.analytics.SimpleDataStore;
import com.syveza.fax.R;
import com.syveza.fax.TestServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnterEmailSignInTest {

  /**
   * Starts the test server before building the screen, then types the address and taps the control
   * labelled Next.
   */
  private EnterEmailSignIn enter(String email) {
    TestServer.get();
    EnterEmailSignIn screen = Robolectric.buildActivity(EnterEmailSignIn.class).setup().get();
    ((EditText) screen.findViewById(R.id.et_email_address)).setText(email);
    Screens.click(screen, R.string.next);
    return screen;
  }

  @Test
  public void aKnownEmailRegistersTheDeviceThenGoesOnToThePasswordStep() throws Exception {
    TestServer.get();
    Screens.createUser("known.signin@example.com", "secret1");
    // The flag is cleared first so the final assertion proves that this sign-in set it.
    SimpleDataStore.getInstance().putBoolean("device_register", Boolean.FALSE);

    // The spaces are typed on purpose; the password screen must receive the trimmed address.
    EnterEmailSignIn screen = enter("  known.signin@example.com ");

    Intent next = Screens.nextStarted(screen);
    assertEquals(EnterPasswordSignIn.class.getName(), next.getComponent().getClassName());
    assertEquals("known.signin@example.com", next.getStringExtra("emailAddress"));
    assertTrue(SimpleDataStore.getInstance().getBoolean("device_register"));
  }

  @Test
  public void anUnknownEmailIsToldToPickAPlanAndTheScreenCloses() throws Exception {
    EnterEmailSignIn screen = enter("nobody.here@example.com");

    Screens.confirm(Screens.alert(screen.getString(R.string.account_not_exists_title)));
    assertTrue(screen.isFinishing());
  }
}
