/*
 * Starts MainTab on a wiped preference store and checks where AccountSetup sends the user: a first
 * open registers a temporary free-credits account, a signed-out or refused start lands on Welcome,
 * and a stored token is routed by status, plan, email, fax history and notification permission.
 * The tests poll the main looper because setup completes later.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.syveza.fax.TestServer;
import com.syveza.fax.Welcome;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.tabs.MainTab;
import com.syveza.fax.views.AskPermission;
import com.syveza.fax.views.EnterEmailSignUp;
import com.syveza.fax.views.UpgradeFreePlan;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AccountSetupTest {
  private SimpleDataStore store;

  @Before
  public void clearAccount() {
    // TestServer.get() runs before the wipe, and clearing the prefs removes any token, status or
    // first-open flag left by another test.
    TestServer.get();
    store = SimpleDataStore.getInstance();
    store.prefs.edit().clear().commit();
  }

  private static Activity startMainTab() {
    return Robolectric.buildActivity(MainTab.class).setup().get();
  }

  /** Waits for the screen to start the given one; Robolectric keeps the started screens of a cleared task too. */
  private static boolean opens(Activity activity, Class<?> screen) throws InterruptedException {
    // Runs up to 50 rounds of 100 ms, about five seconds. Each round drains every started intent,
    // so screens started before the wanted one are skipped. False means the wanted screen never
    // appeared.
    for (int i = 0; i < 50; i++) {
      ShadowLooper.idleMainLooper();
      for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
        if (next.getComponent().getClassName().equals(screen.getName())) {
          return true;
        }
      }
      Thread.sleep(100);
    }
    return false;
  }

  @Test
  public void aFirstOpenRegistersATemporaryFreeCreditsAccount() throws Exception {
    Activity activity = startMainTab();
    // Polls until account_status is written, for at most about five seconds; an empty status then
    // fails the assertions below.
    for (int i = 0; i < 50 && store.getString("account_status").isEmpty(); i++) {
      Thread.sleep(100);
      ShadowLooper.idleMainLooper();
    }
    assertFalse(UserAccount.getUserToken().isEmpty());
    assertTrue(UserAccount.isFakeTempAccount());
    assertEquals("active", store.getString("account_status"));
    assertTrue(UserAccount.isFreeCreditsPlan());
    // The default true makes a missing flag fail, so this proves the first open was recorded.
    assertFalse(store.prefs.getBoolean("is_first_time_open", true));
    assertFalse(activity.isFinishing());
  }

  @Test
  public void aRefusedRegistrationLeadsToWelcome() throws Exception {
    // With this key already set, the start yields no token and the user is sent to Welcome.
    store.putString("fake_temp_account", "someone@example.com");
    assertTrue(opens(startMainTab(), Welcome.class));
    assertTrue(UserAccount.getUserToken().isEmpty());
  }

  @Test
  public void aSignedOutReturningUserLandsOnWelcome() throws Exception {
    store.putBoolean("is_first_time_open", false);
    assertTrue(opens(startMainTab(), Welcome.class));
  }

  @Test
  public void aStoredTokenRoutesByTheAccount() {
    store.putString("user_token", "token");
    Activity activity = startMainTab();
    // Drops whatever MainTab started on its own, so each route call reads only the screen
    // routeUser picks.
    shadowOf(activity).clearNextStartedActivities();
    // Each step below changes a key or two and keeps the rest. No status or plan gives
    // UpgradeFreePlan. A monthly plan under the temporary email gives EnterEmailSignUp. Free
    // credits keep MainTab until a fax was sent. A real email with notifications off gives
    // AskPermission.
    assertEquals(UpgradeFreePlan.class.getName(), route(activity));

    store.putString("account_status", "active");
    store.putString("account_plan", "fax_local_number_month");
    store.putString("user_email", UserAccount.getFakeTempAccount());
    assertEquals(EnterEmailSignUp.class.getName(), route(activity));

    store.putString("account_plan", "fax_free_credits");
    assertEquals(MainTab.class.getName(), route(activity));
    store.putBoolean("has_sent_fax_to_server", true);
    assertEquals(EnterEmailSignUp.class.getName(), route(activity));

    store.putString("user_email", "user@example.com");
    shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
    assertEquals(AskPermission.class.getName(), route(activity));
  }

  private static String route(Activity activity) {
    AccountSetup.instance.routeUser(activity);
    // Assumes routeUser started a screen; if it started none, getNextStartedActivity returns null
    // and this throws.
    return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
  }
}
