/*
 * Exercises the reset-password screen against the test server. A user is created, a verify code is
 * requested through the app's API, and the screen is filled with a code and a new password. On
 * success, the screen opens the main tab, finishes, stores the account, and clears the forced
 * sign-out flag. With a wrong code, the old password still signs in.
 */
package com.syveza.fax.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import app.analytics.SimpleDataStore;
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
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

  private ResetPassword reset(String email, String code, String password) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPassword.class);
    intent.putExtra("userEmailAddress", email);
    // The email arrives only as an extra; the code and password are typed into the screen's
    // fields.
    ResetPassword screen = Robolectric.buildActivity(ResetPassword.class, intent).setup().get();
    ((EditText) screen.findViewById(R.id.verify_code_edit)).setText(code);
    ((EditText) screen.findViewById(R.id.password_edit)).setText(password);
    screen.findViewById(R.id.reset_password_button).performClick();
    // Idled so that whatever the reset click posted has run before the caller looks for alerts.
    ShadowLooper.idleMainLooper();
    return screen;
  }

  private static String signIn(String email, String password) throws Exception {
    // optString yields an empty string when the reply has no token, so a refused sign-in can be
    // asserted as empty.
    return new JSONObject(ServerApi.apiService.signInUser("YOUR_API_SECRET", "android", "", email, password)
        .execute().body().string()).optString("user_token");
  }

  @Test
  public void theMailedCodeSetsANewPasswordAndSignsIn() throws Exception {
    Screens.createUser("reset.me@example.com", "forgotten1");
    ServerApi.apiService.sendVerifyCode("YOUR_API_KEY", "android", "", "reset.me@example.com").execute();
    // The code is read straight from the test server's backend rather than from a mail.
    String code = TestServer.get().backend.verifyCode("reset.me@example.com");
    // Set to true first, so the final assertion shows that a successful reset cleared it.
    SimpleDataStore.getInstance().putBoolean("should_force_sign_out", Boolean.TRUE);

    ResetPassword screen = reset("reset.me@example.com", code, "remembered1");
    Screens.confirm(Screens.alert(screen.getString(R.string.reset_password_success)));

    assertEquals(MainTab.class.getName(), Screens.nextStarted(screen).getComponent().getClassName());
    assertTrue(screen.isFinishing());
    assertEquals("reset.me@example.com", UserAccount.getUserEmail());
    // A fresh sign-in with the new password returns the same token the screen stored.
    assertEquals(signIn("reset.me@example.com", "remembered1"), UserAccount.getUserToken());
    // The old password no longer signs in.
    assertEquals("", signIn("reset.me@example.com", "forgotten1"));
    assertFalse(SimpleDataStore.getInstance().getBoolean("should_force_sign_out"));
  }

  @Test
  public void aWrongCodeLeavesThePasswordAsItWas() throws Exception {
    Screens.createUser("reset.wrong@example.com", "kept1");
    ServerApi.apiService.sendVerifyCode("YOUR_API_KEY", "android", "", "reset.wrong@example.com").execute();

    ResetPassword screen = reset("reset.wrong@example.com", "not-it", "other1");

    // Waits until the failure alert is shown; no confirm is needed for the check that follows.
    Screens.alert(screen.getString(R.string.reset_password_failed));
    assertFalse(signIn("reset.wrong@example.com", "kept1").isEmpty());
  }
}
