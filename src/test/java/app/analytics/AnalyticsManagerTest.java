/*
 * Checks AnalyticsManager's startup. Remote config sets its static feature flags back to their
 * defaults before the given page moves on. Events logged before Firebase is ready are queued and
 * then sent when the application starts.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.fax.sendtab.TaskRunnable;
import com.syveza.fax.TestAccount;
import com.syveza.fax.views.RequestARefund;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {

  @Test
  public void remoteConfigGivesItsDefaultsAndThenGoesOn() throws Exception {
    // All four flags start true, so reading false afterwards proves initialize overwrote them.
    AnalyticsManager.usesNewGetPlanPage = true;
    AnalyticsManager.upgradeFreeNew = true;
    AnalyticsManager.receiveTabPurchase = true;
    AnalyticsManager.directPurchaseNumber = true;
    RequestARefund page = Robolectric.buildActivity(RequestARefund.class).setup().get();
    AnalyticsManager.getInstance().initialize(page, new TaskRunnable(page, 9));

    // Waits until the page finishes; the callback returns null while the page is still open.
    TestAccount.await(() -> page.isFinishing() ? true : null);
    assertFalse(AnalyticsManager.usesNewGetPlanPage);
    assertFalse(AnalyticsManager.upgradeFreeNew);
    assertFalse(AnalyticsManager.receiveTabPurchase);
    assertFalse(AnalyticsManager.directPurchaseNumber);
    // The same default is also kept in the properties, as the string "false".
    assertEquals("false", AnalyticsManager.getInstance().getProperties().getProperty("direct_purchase_number"));
  }

  @Test
  public void theStartSendsTheEventsQueuedBeforeIt() {
    // Firebase is marked not ready, so logDebug must queue the event. onCreate then drains the
    // queue and logs each sent event under the firebaseBug checkEventQueue tag.
    AnalyticsManager.Companion.setFirebaseReady(false);
    AnalyticsManager.getInstance().logDebug("AnalyticsManagerTest", "before the start");
    RuntimeEnvironment.getApplication().onCreate();
    assertTrue(AnalyticsManager.getInstance().getEventQueue().isEmpty());
    assertTrue(ShadowLog.getLogsForTag("firebaseBug checkEventQueue").stream()
        .anyMatch(log -> log.msg.contains("before the start")));
  }
}
