/*
 * Checks the upgrade screen against an account's plan. An annual subscription is seeded as an
 * unacknowledged purchase and processed until it is acknowledged. The screen must then show a
 * renewal date one year out and hide the plan buttons and benefits. A second test reads the
 * current-plan label before and after the server moves the account to a monthly send-only product.
 */
package com.syveza.fax.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import billing.PurchaseHandler;
import com.android.billingclient.api.Purchase;
import com.syveza.fax.TestAccount;
import com.syveza.fax.R;
import com.syveza.fax.ServerAccount;
import com.syveza.fax.models.UserAccount;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J23: a paid annual subscriber sees the renewal date and no upgrade offer. */
@RunWith(RobolectricTestRunner.class)
public class UpgradePlanTest {

  @Test
  public void anAnnualSubscriberSeesTheRenewalDateAndNoUpgradeButtons() throws Exception {
    TestAccount.signUp();
    // Purchase state 1 with acknowledged false; the purchase token embeds the user token.
    Purchase bought = new Purchase("{\"productId\":\"fax_send_fax_annual\",\"purchaseToken\":\"annual-"
        + UserAccount.getUserToken() + "\",\"purchaseState\":1,\"acknowledged\":false}", "sig");
    i5.c_2.testPurchases.put("subs", new ArrayList<>(List.of(bought)));
    // The static handler is cleared before getInstance2 so a handler is obtained while only this
    // seeded purchase is listed. It is cleared again below so later tests start without it.
    PurchaseHandler.instance = null;
    PurchaseHandler.getInstance2();
    // Waits until the acknowledged flag read through bought.c becomes true.
    TestAccount.await(() -> bought.c.optBoolean("acknowledged") ? true : null);
    i5.c_2.testPurchases.clear();
    PurchaseHandler.instance = null;

    UpgradePlan screen = Robolectric.buildActivity(UpgradePlan.class).setup().get();

    // 365L keeps the product in long: 365 × 86,400,000 = 31,536,000,000 ms, well past int's
    // 2,147,483,647.
    String inAYear = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
        .format(new Date(System.currentTimeMillis() + 365L * 86_400_000L));
    String renews = ((TextView) screen.findViewById(R.id.renew_date)).getText().toString();
    // assertTrue carries the shown text as its message, so a mismatch reports what the screen
    // said.
    assertTrue(renews, renews.equals(screen.getString(R.string.upgrade_plan_next_bill_time, inAYear)));
    assertEquals(View.GONE, screen.annualPlanButton.getVisibility());
    assertEquals(View.GONE, screen.monthPlanButton.getVisibility());
    assertEquals(screen.getString(R.string.upgrade_plan_your_subscription), screen.titleView.getText().toString());
    assertEquals(View.GONE, screen.benefitList.getVisibility());
  }

  @Test
  public void theCurrentPlanIsShownByItsName() throws Exception {
    ServerAccount account = ServerAccount.signIn("+12125550178");
    assertEquals("Current plan: Local fax number, yearly", currentPlan());
    // The account JSON from the server's purchase reply becomes the local account info before the
    // screen is built again.
    UserAccount.setAccountInfo2(ServerAccount.post("fax/user/purchase_account_plan", "user_token", account.token,
        "product_id", "fax_send_fax_month", "purchase_token", "month-" + account.token).getJSONObject("account"));
    assertEquals("Current plan: Send fax only, monthly", currentPlan());
  }

  private static String currentPlan() throws InterruptedException {
    // A fresh activity per call, so the label reflects the account info at that moment; await
    // returns its first non-empty text.
    TextView plan = Robolectric.buildActivity(UpgradePlan.class).setup().get().findViewById(R.id.current_plan);
    return TestAccount.await(() -> plan.getText().length() > 0 ? plan.getText().toString() : null);
  }
}
