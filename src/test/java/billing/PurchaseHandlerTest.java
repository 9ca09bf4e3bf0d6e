/*
 * Checks PurchaseHandler's fixed price table and plan resolution, and which store handler it picks
 * from the installer package name. The singletons PurchaseHandler.instance and
 * AmazonPurchaseHandler.instance2 are nulled before a test sets its installer and again
 * afterwards, so getInstance2 chooses its handler anew each time. The store tests open GetPlan
 * through Navigation, press its first purchase button, and read the plan and purchase records from
 * UserAccount and the test server backend.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import app.analytics.Navigation;
import com.syveza.fax.TestAccount;
import com.syveza.fax.TestServer;
import com.syveza.fax.models.Country;
import com.syveza.fax.models.FaxNumber;
import com.syveza.fax.models.FaxProduct;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.views.GetPlan;
import java.util.Map;
import com.samsung.android.sdk.iap.lib.activity.PaymentActivity;
import android.content.Intent;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import purchases.PurchaseData;

/** The store handlers: fixed prices, base plans, and the Amazon path as far as the stand-in reaches. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseHandlerTest {

  @After
  public void forgetTheStore() {
    Application app = RuntimeEnvironment.getApplication();
    // A null installer name returns the package to having no recorded installer for the next test.
    app.getPackageManager().setInstallerPackageName(app.getPackageName(), null);
    PurchaseHandler.instance = null;
    AmazonPurchaseHandler.instance2 = null;
    t4.b_2.testReceipts.clear();
  }

  @Test
  public void fixedPricesCoverTrialsAndPromotionsAndNothingElse() {
    assertEquals(4.99, PurchaseHandler.getPrice("fax_send_fax_week_trial"), 0);
    assertEquals(29.99, PurchaseHandler.getPrice("fax_send_fax_annual_trial"), 0);
    assertEquals(2.99, PurchaseHandler.getPrice("fax_local_number_week_promotion_2"), 0);
    // A product with no fixed price yields 0.0 rather than an error; the delta of 0 demands exact
    // values.
    assertEquals(0.0, PurchaseHandler.getPrice("credit_sharing_number"), 0);
  }

  @Test
  public void weeklyAndMonthlyPlansResolveToTheirBasePlanAndAnnualOnesToNone() {
    // Promotion and trial variants of weekly and monthly plans map to their base plan, a base plan
    // maps to itself, and annual plans give null.
    assertEquals(FaxProduct.LOCAL_NUMBER_WEEK, PurchaseHandler.resolvePlan(FaxProduct.LOCAL_NUMBER_WEEK_PROMOTION_2));
    assertEquals(FaxProduct.SEND_FAX_WEEK, PurchaseHandler.resolvePlan(FaxProduct.SEND_FAX_WEEK_PROMOTION));
    assertEquals(FaxProduct.TOLLFREE_NUMBER_MONTH, PurchaseHandler.resolvePlan(FaxProduct.TOLLFREE_NUMBER_MONTH));
    assertNull(PurchaseHandler.resolvePlan(FaxProduct.LOCAL_NUMBER_ANNUAL));
    assertNull(PurchaseHandler.resolvePlan(FaxProduct.SEND_FAX_ANNUAL_TRIAL));
  }

  @Test
  public void anAmazonInstallVerifiesItsReceiptWithTheServerAndAnUnpaidPurchaseChangesNothing() throws Exception {
    TestAccount.signUp();
    String token = UserAccount.getUserToken();
    Application app = RuntimeEnvironment.getApplication();
    app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.amazon.venezia");
    // The receipt's purchase token is "amzn-" followed by the user token, so the backend record
    // can be matched on it later.
    PurchaseData receipt = new PurchaseData("fax_send_fax_month", "amzn-" + token, null);
    t4.b_2.testReceipts.add(receipt);
    PurchaseHandler.instance = null;
    AmazonPurchaseHandler.instance2 = null;

    Navigation.openGetPlan(app, "", "", Country.US, FaxNumber.Type.SEND_FAX_ONLY, false, false);
    GetPlan page = Robolectric.buildActivity(GetPlan.class, shadowOf(app).getNextStartedActivity()).setup().get();
    // This await returns null to keep waiting and true to stop; it waits until every receipt added
    // to t4.b_2.testReceipts has been taken out.
    TestAccount.await(() -> t4.b_2.testReceipts.isEmpty() ? true : null);

    assertTrue(PurchaseHandler.getInstance2() instanceof AmazonPurchaseHandler);
    assertEquals("fax_send_fax_month", UserAccount.getAccountPlan());
    // records("purchase") lists what the backend stored, and the record with this purchase token
    // must carry "amazon" as payment_method.
    Map<String, String> sent = TestServer.get().backend.records("purchase").stream()
        .filter(p -> receipt.purchaseToken.equals(p.get("purchase_token"))).findFirst().get();
    assertEquals("amazon", sent.get("payment_method"));

    // A second purchase ends once the progress dialog is hidden. The plan stays the same and there
    // is still exactly one purchase record for the user token, so the unpaid purchase added
    // nothing.
    page.purchaseButton1.getButton().performClick();
    AmazonPurchaseHandler amazon = (AmazonPurchaseHandler) PurchaseHandler.getInstance2();
    TestAccount.await(() -> amazon.progressDialog2.isShowing() ? null : true);
    assertEquals("fax_send_fax_month", UserAccount.getAccountPlan());
    assertEquals(1, TestServer.get().backend.records("purchase").stream()
        .filter(p -> token.equals(p.get("user_token"))).count());
  }

  @Test
  public void aGalaxyStoreInstallBuysInTheStoresPaymentScreenWhichNeverPays() throws Exception {
    TestAccount.signUp();
    Application app = RuntimeEnvironment.getApplication();
    app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.sec.android.app.samsungapps");
    PurchaseHandler.instance = null;
    Navigation.openGetPlan(app, "", "", Country.US, FaxNumber.Type.SEND_FAX_ONLY, false, false);
    GetPlan page = Robolectric.buildActivity(GetPlan.class, shadowOf(app).getNextStartedActivity()).setup().get();

    // The click goes through SamsungPurchaseHandler and starts PaymentActivity with the annual
    // trial product as "ItemId".
    page.purchaseButton1.getButton().performClick();

    assertTrue(PurchaseHandler.getInstance2() instanceof SamsungPurchaseHandler);
    Intent payment = shadowOf(app).getNextStartedActivity();
    assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
    assertEquals("fax_send_fax_annual_trial", payment.getStringExtra("ItemId"));
    // PaymentActivity is already finishing after setup, and the plan stays "fax_free_credits".
    PaymentActivity store = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
    assertTrue(store.isFinishing());
    assertEquals("fax_free_credits", UserAccount.getAccountPlan());
  }
}
