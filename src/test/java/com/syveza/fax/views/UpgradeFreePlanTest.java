/*
 * Checks where the free-plan upgrade screens send the user. With direct number purchase off,
 * send-only goes to GetPlan and send-and-receive goes to area-code selection. With the new offer
 * and direct purchase switched on, the screen queues its own analytics event and send-and-receive
 * goes straight to GetPlan with a local number. A third test checks the credits text and that
 * upgrading leads to the free-plan screen.
 */
package com.syveza.fax.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import app.analytics.AnalyticsManager;
import com.syveza.fax.TestAccount;
import com.syveza.fax.TestServer;
import com.syveza.fax.R;
import com.syveza.fax.models.FaxNumber;
import com.syveza.fax.models.UserAccount;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J23: the upgrade screens lead a free-credits account to a plan. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeFreePlanTest {

  @Test
  public void theFreePlanOfferLeadsToSendOnlyPlansOrToAnAreaCode() throws Exception {
    TestAccount.signUp();
    // Set off explicitly, since this static flag decides whether send-and-receive skips area-code
    // selection in the second test.
    AnalyticsManager.directPurchaseNumber = false;
    UpgradeFreePlan screen = Robolectric.buildActivity(UpgradeFreePlan.class).setup().get();

    screen.findViewById(R.id.button_send_fax_only).performClick();
    Intent plan = shadowOf(screen).getNextStartedActivity();
    assertEquals(GetPlan.class.getName(), plan.getComponent().getClassName());
    assertEquals(FaxNumber.Type.SEND_FAX_ONLY, plan.getParcelableExtra("numberType"));

    screen.findViewById(R.id.button_send_and_receive_fax).performClick();
    Intent area = shadowOf(screen).getNextStartedActivity();
    assertEquals(SelectAreaCode.class.getName(), area.getComponent().getClassName());
    assertEquals(FaxNumber.Type.LOCAL, area.getParcelableExtra("numberType"));
  }

  @Test
  public void remoteConfigPicksTheNewOfferAndARandomUsNumber() throws Exception {
    TestServer.get();
    AnalyticsManager.upgradeFreeNew = true;
    AnalyticsManager.directPurchaseNumber = true;
    // Events are held in the queue, so the screen's own can be read.
    AnalyticsManager.Companion.setFirebaseReady(false);
    UpgradeFreePlan screen = Robolectric.buildActivity(UpgradeFreePlan.class).setup().get();
    assertTrue(AnalyticsManager.getInstance().getEventQueue().stream()
        .anyMatch(event -> "upgrade_free_new".equals(event.getString("action"))));
    // Restores normal event dispatch once the queued event has been inspected.
    AnalyticsManager.Companion.setFirebaseReady(true);
    AnalyticsManager.upgradeFreeNew = false;

    // Cleared so the intent read next can only come from the click that follows.
    shadowOf(screen).clearNextStartedActivities();
    screen.findViewById(R.id.button_send_and_receive_fax).performClick();
    // Awaited rather than read at once, unlike the first test.
    Intent plan = TestAccount.await(() -> shadowOf(screen).getNextStartedActivity());
    // Reset before the assertions so a failing check still leaves the flag off.
    AnalyticsManager.directPurchaseNumber = false;
    assertEquals(GetPlan.class.getName(), plan.getComponent().getClassName());
    assertEquals(FaxNumber.Type.LOCAL, plan.getParcelableExtra("numberType"));
  }

  @Test
  public void upgradeOrEarnCreditsShowsTheServerCreditsAndUpgradesAFreeCreditsAccount() throws Exception {
    TestAccount.signUp();
    UpgradeOrEarnCredits screen = Robolectric.buildActivity(UpgradeOrEarnCredits.class).setup().get();
    TextView credits = screen.findViewById(R.id.current_credit);
    String expected = screen.getString(R.string.current_credit, UserAccount.getInstance().getAdsCredits());
    // The lambda yields null while the text differs and true once it matches.
    TestAccount.await(() -> expected.equals(credits.getText().toString()) ? true : null);

    // Called directly with a null view instead of through a click.
    screen.clickUpgrade(null);
    assertEquals(UpgradeFreePlan.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
  }
}
