package com.syveza.fax.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import app.analytics.SimpleDataStore;
import com.syveza.fax.R;
import com.syveza.fax.TestAccount;
import com.syveza.fax.Welcome;
import com.syveza.fax.models.UserAccount;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountInfoTest {

  @Test
  public void savingStoresTheProfileLocally() throws Exception {
    TestAccount.signUp();
    AccountInfo screen = Robolectric.buildActivity(AccountInfo.class).setup().get();
    ((EditText) screen.findViewById(R.id.first_name)).setText("Ann");
    ((EditText) screen.findViewById(R.id.last_name)).setText("Lee");
    ((EditText) screen.findViewById(R.id.email_address)).setText("ann@example.com");
    screen.findViewById(R.id.account_save_button).performClick();
    assertEquals("Ann Lee", SimpleDataStore.getInstance().getString("user_name"));
    assertEquals("ann@example.com", UserAccount.getUserEmail());
  }

  @Test
  public void logOutClearsTheAccountButKeepsTheDeviceAndReturnsToWelcome() throws Exception {
    TestAccount.signUp();
    String deviceId = UserAccount.getInstance().getDeviceId();
    AccountInfo screen = Robolectric.buildActivity(AccountInfo.class).setup().get();
    screen.findViewById(R.id.account_log_out_button).performClick();
    TestAccount.click(TestAccount.alert(screen.getString(R.string.logout_and_register_new_account)), false);
    Intent next = TestAccount.await(() -> shadowOf(screen).getNextStartedActivity());
    assertEquals(Welcome.class.getName(), next.getComponent().getClassName());
    assertTrue(screen.isFinishing());
    assertTrue(UserAccount.isMissingCredentials());
    assertTrue(SimpleDataStore.getInstance().getBoolean("log_out_temp_account"));
    assertEquals(deviceId, SimpleDataStore.getInstance().getString("device_id"));
  }
}
