package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.fax.sendtab.TaskRunnable;
import com.syveza.fax.TestAccount;
import com.syveza.fax.views.RequestARefund;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {

  @Test
  public void remoteConfigGivesItsDefaultsAndThenGoesOn() throws Exception {
    AnalyticsManager.usesNewGetPlanPage = true;
    AnalyticsManager.upgradeFreeNew = true;
    AnalyticsManager.receiveTabPurchase = true;
    AnalyticsManager.directPurchaseNumber = true;
    RequestARefund page = Robolectric.buildActivity(RequestARefund.class).setup().get();
    AnalyticsManager.getInstance().initialize(page, new TaskRunnable(page, 9));

    TestAccount.await(() -> page.isFinishing() ? true : null);
    assertFalse(AnalyticsManager.usesNewGetPlanPage);
    assertFalse(AnalyticsManager.upgradeFreeNew);
    assertFalse(AnalyticsManager.receiveTabPurchase);
    assertFalse(AnalyticsManager.directPurchaseNumber);
    assertEquals("false", AnalyticsManager.getInstance().getProperties().getProperty("direct_purchase_number"));
  }
}
