/*
 * Tests the sign-up password screen, which gets the address and whether it is already registered
 * as extras, then reads a verification code and a password. It covers turning a temporary account
 * into a real one, a wrong code for a registered address, and creating an account for an address
 * that is taken.
 */
package com.syveza.fax.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import app.billing2.ServerApi;
import com.syveza.fax.R;
import com.syveza.fax.TestServer;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.tabs.MainTab;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EnterPasswordSignUpTest {

  /**
   * Builds the screen with the email and existingEmail extras, fills both fields and taps Next; an
   * empty code is passed where none is checked.
   */
  private EnterPasswordSignUp signUp(String email, boolean existing, String code, String password) {
    TestServer.get();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterPasswordSignUp.class);
    intent.putExtra("email", email);
    intent.putExtra("existingEmail", existing);
    EnterPasswordSignUp screen = Robolectric.buildActivity(EnterPasswordSignUp.class, intent).setup().get();
    ((EditText) screen.findViewById(R.id.verify_code_edit)).setText(code);
    ((EditText) screen.findViewById(R.id.password_edit)).setText(password);
    Screens.click(screen, R.string.next);
    return screen;
  }

  @Test
  public void aTempAccountBecomesARealAccountAndOpensTheMainTab() throws Exception {
    Screens.tempAccount();
    String token = UserAccount.getUserToken();

    EnterPasswordSignUp screen = signUp("converted@example.com", false, "", "newpass1");
    Screens.confirm(Screens.alert(screen.getString(R.string.sign_up_success)));

    assertEquals(MainTab.class.getName(), Screens.nextStarted(screen).getComponent().getClassName());
    assertEquals("converted@example.com", UserAccount.getUserEmail());
    // The token must survive the conversion, and signing in directly with the new password must
    // return that same token.
    assertEquals(token, UserAccount.getUserToken());
    JSONObject signIn = new JSONObject(ServerApi.apiService
        .signInUser("YOUR_API_SECRET", "android", "", "converted@example.com", "newpass1").execute().body().string());
    assertEquals(token, signIn.getString("user_token"));
  }

  @Test
  public void aWrongCodeForARegisteredEmailIsRefused() throws Exception {
    Screens.createUser("coded@example.com", "pw1");
    Screens.tempAccount();

    EnterPasswordSignUp screen = signUp("coded@example.com", true, "000000x", "newpass1");

    Screens.alert(screen.getString(R.string.verify_code_not_match));
    // A refused code leaves the device on its temporary account.
    assertTrue(UserAccount.isFakeTempAccount());
  }

  @Test
  public void creatingAnAccountForATakenEmailClosesTheScreen() throws Exception {
    Screens.createUser("taken.create@example.com", "pw1");
    UserAccount.setUserEmail("");

    EnterPasswordSignUp screen = signUp("taken.create@example.com", false, "", "pw2");
    Screens.confirm(Screens.alert(screen.getString(R.string.account_exists)));

    assertTrue(screen.isFinishing());
  }
}
