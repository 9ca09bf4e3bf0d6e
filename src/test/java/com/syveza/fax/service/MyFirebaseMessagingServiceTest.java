/*
 * Drives MyFirebaseMessagingService under Robolectric with hand-built push intents and watches
 * what follows: faxes pulled into the local database, notifications posted, and the last title and
 * message recorded in NotificationConfiguration's static fields. Tests that need a real account
 * sign in against the test server through ServerAccount. They poll with ServerAccount.until
 * because the service finishes its work after startCommand returns. reset clears the shared static
 * state before every test, so nothing left from an earlier test can end a wait early.
 */
package com.syveza.fax.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import app.analytics.PhoneNumberUtils;
import app.analytics.SimpleDataStore;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.syveza.fax.R;
import com.syveza.fax.ServerAccount;
import com.syveza.fax.TestServer;
import com.syveza.fax.models.Fax;
import com.syveza.fax.models.FaxNumber;
import com.syveza.fax.tabs.MainTab;
import com.syveza.fax.tabs.SingleTab;
import com.syveza.fax.views.GetPlan;
import com.syveza.fax.views.MyApplication;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import notifications.NotificationConfiguration;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void reset() {
    // No screen of this test is started, so no earlier test's screen may be told to refresh.
    MyApplication.isActive = false;
    // The failed-fax test waits for message to become non-null, so a value left from an earlier
    // test would end that wait at once.
    NotificationConfiguration.title = null;
    NotificationConfiguration.message = null;
  }

  /**
   * Extras come as alternating key/value pairs; for example ("type", "in", "mode", "fax") gives
   * two extras. The count must be even, or extras[i + 1] runs past the end.
   */
  private static Intent message(String... extras) {
    Intent intent = new Intent(FirebaseMessagingService.ACTION_RECEIVE);
    for (int i = 0; i < extras.length; i += 2) {
      intent.putExtra(extras[i], extras[i + 1]);
    }
    return intent;
  }

  private static void deliver(String... extras) {
    // Each delivery builds, creates and starts a new service instance with the receive intent,
    // which is how the messaging service gets the push.
    Robolectric.buildService(MyFirebaseMessagingService.class, message(extras)).create().startCommand(0, 1);
  }

  private List<Notification> notifications() {
    // Reads every notification posted so far from Robolectric's shadow of the system
    // NotificationManager.
    return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
  }

  @Test
  public void aFaxMessagePullsTheReceivedFaxIntoTheDatabase() throws Exception {
    // 1000 + nextInt(9000) gives a suffix from 1000 to 9999, so each run most likely signs in with
    // a number whose account has no faxes left over from earlier runs.
    ServerAccount account = ServerAccount.signIn("+1646555" + (1000 + new java.util.Random().nextInt(9000)));
    account.receiveTestFax();
    // The first fax the server returns is the test fax just received. Its id is what the push must
    // bring into the local database.
    JSONObject sent = account.pull().getJSONObject(0);
    long id = sent.getLong("id");

    deliver("type", "in", "from_number", sent.getString("other"), "mode", "fax", "action", "new_fax");
    ServerAccount.until(() -> SimpleDataStore.getInstance().prefs.getLong("max_fax_server_id", 0) > id);

    Fax fax = ServerAccount.stored(id);
    // For a received fax, the stored sentTime field holds the direction "in".
    assertEquals("in", fax.sentTime);
    assertEquals("delivered", fax.state);
    assertEquals(id + 1, SimpleDataStore.getInstance().prefs.getLong("max_fax_server_id", 0));
    assertEquals(app.getString(R.string.received_a_fax_from, sent.getString("other")), NotificationConfiguration.title);
  }

  @Test
  public void aFaxPushForAReceivedOrDeliveredFaxIsShownAndItsTapOpensTheInbox() throws Exception {
    ServerAccount.signIn("+1646555" + (1000 + new java.util.Random().nextInt(9000)));
    deliver("type", "in", "from_number", "+13105550111", "mode", "fax", "action", "new_fax");
    // Waiting for each notification before sending the next push lets the first push finish before
    // the second starts.
    ServerAccount.until(() -> notifications().size() == 1);
    deliver("type", "out", "status", "delivered", "to_number", "+12125550100", "mode", "fax");
    ServerAccount.until(() -> notifications().size() == 2);

    Set<String> titles = new HashSet<>();
    for (Notification shown : notifications()) titles.add(shown.extras.getString(Notification.EXTRA_TITLE));
    assertEquals(Set.of(app.getString(R.string.received_a_fax_from, "+13105550111"),
        app.getString(R.string.delivered_to, PhoneNumberUtils.formatNational("+12125550100"))), titles);
    // The saved intent is what tapping the notification would start. MainTab is built from it, and
    // every activity it starts is drained, looking for a SingleTab opened on the "Inbox" tab.
    Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
    MainTab main = Robolectric.buildActivity(MainTab.class, tap).setup().get();
    boolean inbox = false;
    for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
      inbox |= SingleTab.class.getName().equals(next.getComponent().getClassName()) && "Inbox".equals(next.getStringExtra("tabName"));
    }
    assertTrue(inbox);
    ServerAccount.settle();
  }

  @Test
  public void aFailedFaxAsksToSendItAgain() throws Exception {
    // No account is signed in here. The title carries the number in its formatted form, which is
    // why only "555-0100" is matched rather than the raw "+12125550100".
    deliver("type", "out", "status", "failed_busy", "to_number", "+12125550100");
    ServerAccount.until(() -> NotificationConfiguration.message != null);
    assertTrue(NotificationConfiguration.title, NotificationConfiguration.title.startsWith("Fax to ")
        && NotificationConfiguration.title.contains("555-0100"));
    assertEquals(app.getString(R.string.please_send_it_again), NotificationConfiguration.message);
  }

  @Test
  public void aPromotionReachesOnlyAccountsWithoutAPaidPlanAndItsTapOffersThePromotionPlan() throws Exception {
    // Instead of signing in, this test clears the prefs and writes an active free-plan account
    // straight into the store. One service controller is reused for three start commands, with
    // startIds 1, 2 and 3.
    TestServer.get();
    SimpleDataStore store = SimpleDataStore.getInstance();
    store.prefs.edit().clear().commit();
    store.putString("user_token", "token");
    store.putString("account_status", "active");
    store.putString("account_plan", "fax_free_credits");
    ServiceController<MyFirebaseMessagingService> service = Robolectric.buildService(MyFirebaseMessagingService.class).create();
    service.withIntent(message("mode", "show_promotion")).startCommand(0, 1);
    ServerAccount.until(() -> !notifications().isEmpty());
    Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
    assertEquals(NotificationPromotionReceiver.class.getName(), tap.getComponent().getClassName());
    // With useDefaultFlow set to true, the receiver opens GetPlan with the send-only number type
    // and the promotion purchase flag. The other receiver test sets it to false to take the
    // random-number path.
    NotificationPromotionReceiver.useDefaultFlow = true;
    new NotificationPromotionReceiver().onReceive(app, tap);
    Intent plan = shadowOf(app).getNextStartedActivity();
    assertEquals(GetPlan.class.getName(), plan.getComponent().getClassName());
    assertEquals(FaxNumber.Type.SEND_FAX_ONLY, plan.getParcelableExtra("numberType"));
    assertTrue(plan.getBooleanExtra("purchasingPromotionProduct", false));

    // Once the plan is paid, the second promotion push should post nothing. The failed-fax push is
    // sent after it, so waiting for that push's message ensures the promotion command was handled
    // before the count is checked.
    store.putString("account_plan", "fax_local_number_month");
    service.withIntent(message("mode", "show_promotion")).startCommand(0, 2);
    service.withIntent(message("type", "out", "status", "failed", "to_number", "+12125550100")).startCommand(0, 3);
    ServerAccount.until(() -> NotificationConfiguration.message != null);
    assertEquals(1, notifications().size());
  }
}
