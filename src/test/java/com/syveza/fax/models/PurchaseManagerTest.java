/*
 * Tests buying a plan from the plan page. The store's purchases, product details and buy response
 * code come from the static lists on i5.c_2, and the result is checked against the fax server's
 * purchase records. Each test signs up a new account and resets PurchaseHandler before and after,
 * so the handler is built again from whatever the test has put in the lists. A page is opened
 * either with no store details, which routes the purchase to web checkout, or with the annual
 * local plan known and a chosen buy code. The tests then follow where the app sends the buyer and
 * what happens to the account.
 */
package com.syveza.fax.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import com.android.billingclient.api.ProxyBillingActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import android.content.Intent;
import app.analytics.Navigation;
import billing.PurchaseHandler;
import app.analytics.SimpleDataStore;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.syveza.fax.TestAccount;
import com.syveza.fax.TestServer;
import com.syveza.fax.views.GetPlan;
import com.syveza.fax.views.MobilePaymentWebView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J25: buying a plan through the store stand-ins, verified with the fax server. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest {
  private String token;

  @Before
  public void signIn() throws Exception {
    TestAccount.signUp();
    // The token is captured so purchasesOfThisAccount can pick this account's records out of the
    // shared server's.
    token = UserAccount.getUserToken();
    PurchaseHandler.instance = null;
    i5.c_2.testPurchases.clear();
    i5.c_2.testSkuDetails.clear();
  }

  @After
  public void unpaidAgain() {
    i5.c_2.testPurchases.clear();
    i5.c_2.testSkuDetails.clear();
    // The buy code is set back to 1, so the next test does not inherit the code this test chose.
    i5.c_2.testBuyResponseCode = 1;
    PurchaseHandler.instance = null;
  }

  private GetPlan openLocalPlanPage() {
    Application app = RuntimeEnvironment.getApplication();
    // openGetPlan only records the activity start on the application. The recorded intent carries
    // the number, country and type that GetPlan reads.
    Navigation.openGetPlan(app, "+12125550100", "(212) 555-0100", Country.US, FaxNumber.Type.LOCAL, false, false);
    Intent intent = shadowOf(app).getNextStartedActivity();
    return Robolectric.buildActivity(GetPlan.class, intent).setup().get();
  }

  /** The plan page once Play knows the annual local plan, whose buy Play answers with the given code. */
  private GetPlan annualPlanPageOnPlay(int buyResponseCode) throws Exception {
    // The details and the buy code must be set before the page builds the handler, because the
    // handler is built after the reset in signIn.
    i5.c_2.testSkuDetails.add(new SkuDetails(
        "{\"productId\":\"fax_local_number_annual\",\"type\":\"subs\",\"price\":\"$39.99\",\"price_currency_code\":\"USD\"}"));
    i5.c_2.testBuyResponseCode = buyResponseCode;
    GetPlan page = openLocalPlanPage();
    // The cast assumes the handler getInstance2 builds is a PurchaseManager. The wait below ends
    // once that handler has loaded the annual plan's details.
    PurchaseManager play = (PurchaseManager) PurchaseHandler.getInstance2();
    TestAccount.await(() -> play.skuDetailsMap.containsKey("fax_local_number_annual") ? true : null);
    return page;
  }

  private List<Map<String, String>> purchasesOfThisAccount() {
    List<Map<String, String>> mine = new ArrayList<>();
    // The server is shared across tests, so records are filtered by this account's token.
    // Purchases made by earlier tests are never counted here.
    for (Map<String, String> p : TestServer.get().backend.records("purchase")) {
      if (token.equals(p.get("user_token"))) mine.add(p);
    }
    return mine;
  }

  @Test
  public void anUnpaidStoreSendsTheBuyerToWebCheckoutAndLeavesTheAccountAsItWas() throws Exception {
    // No store details are set, so the store does not know the plan and the click goes to web
    // checkout.
    GetPlan page = openLocalPlanPage();

    page.purchaseButton1.getButton().performClick();

    Intent next = shadowOf(page).getNextStartedActivity();
    assertEquals(MobilePaymentWebView.class.getName(), next.getComponent().getClassName());
    assertEquals("fax_local_number_annual", next.getStringExtra("productId"));
    assertEquals("fax_free_credits", UserAccount.getAccountPlan());
    assertTrue(purchasesOfThisAccount().isEmpty());
  }

  @Test
  public void aPlayPurchaseIsVerifiedWithTheServerAndTheAccountHoldsThePlan() throws Exception {
    // The token is part of the purchase token, so each test's purchase is unique on the shared
    // server.
    Purchase bought = new Purchase("{\"productId\":\"fax_local_number_annual\",\"purchaseToken\":\"play-"
        + token + "\",\"purchaseState\":1,\"acknowledged\":false}", "sig");
    // The purchase is filed under "subs", so the handler finds it among the existing subscriptions
    // as soon as the page builds it.
    i5.c_2.testPurchases.put("subs", new ArrayList<>(List.of(bought)));

    openLocalPlanPage();
    // The wait ends only after the app has verified the purchase with the server and acknowledged
    // it, so the server record checked below already exists.
    TestAccount.await(() -> bought.c.optBoolean("acknowledged") ? true : null);

    List<Map<String, String>> sent = purchasesOfThisAccount();
    // Exactly one record is expected, so the purchase must be sent to the server once and not once
    // for each query.
    assertEquals(1, sent.size());
    assertEquals("google_play", sent.get(0).get("payment_method"));
    assertEquals("fax_local_number_annual", sent.get(0).get("product_id"));
    assertEquals("fax_local_number_annual", UserAccount.getAccountPlan());
    assertTrue(bought.c.optBoolean("acknowledged"));
    assertFalse(UserAccount.isFreeCreditsPlan());
  }

  @Test
  public void aPlayErrorIsCountedAndTheBuyerIsSentToWebCheckout() throws Exception {
    // The counter starts at 0, so the wait below ends only when this click has counted exactly one
    // failure under the key that ends in 6.
    SimpleDataStore.getInstance().putInt(0, "google_purchase_failed_times_6");
    GetPlan page = annualPlanPageOnPlay(6);

    page.purchaseButton1.getButton().performClick();
    TestAccount.await(() -> SimpleDataStore.getInstance().getInt("google_purchase_failed_times_6") == 1 ? true : null);

    // The click sends the buyer to web checkout, and the account keeps the free-credits plan.
    Intent next = shadowOf(page).getNextStartedActivity();
    assertEquals(MobilePaymentWebView.class.getName(), next.getComponent().getClassName());
    assertEquals("fax_free_credits", UserAccount.getAccountPlan());
  }

  @Test
  public void anItemAlreadyOwnedAtLaunchShowsTheMoreOptionsDialog() throws Exception {
    // With buy code 7, the click opens an alert titled discover_more_options instead of starting a
    // checkout.
    GetPlan page = annualPlanPageOnPlay(7);

    page.purchaseButton1.getButton().performClick();

    TestAccount.alert(page.getString(com.syveza.fax.R.string.discover_more_options));
  }

  @Test
  public void aPlayPurchaseCancelledOnThePlanPageOffersTheWeekPromotionInstead() throws Exception {
    GetPlan page = annualPlanPageOnPlay(0);

    page.purchaseButton1.getButton().performClick();
    Intent store = shadowOf(page).getNextStartedActivity();
    assertEquals(ProxyBillingActivity.class.getName(), store.getComponent().getClassName());
    // Building the store's proxy activity runs it and returns the buy result to the page. Idling
    // then lets the page show its offer.
    Robolectric.buildActivity(ProxyBillingActivity.class, store).setup();
    ShadowLooper.idleMainLooper();

    Dialog offer = ShadowDialog.getLatestDialog();
    assertTrue(offer.isShowing());
    // Confirming the offer starts web checkout for the weekly promotion SKU in place of the annual
    // plan, and the account stays on free credits.
    offer.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    Intent checkout = shadowOf(page).getNextStartedActivity();
    assertEquals(MobilePaymentWebView.class.getName(), checkout.getComponent().getClassName());
    assertEquals("fax_local_number_week_promotion", checkout.getStringExtra("productId"));
    assertEquals("fax_free_credits", UserAccount.getAccountPlan());
  }
}
