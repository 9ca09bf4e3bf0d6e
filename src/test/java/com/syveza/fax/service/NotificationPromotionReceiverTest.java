/*
 * Follows a promotion notification tap from start to finish for a newly signed-up account. With
 * useDefaultFlow off, the receiver gets a number from the server and starts GetPlan with it as the
 * selected LOCAL number. Building that GetPlan page then starts checkout at once, for the weekly
 * promotion product with the same number.
 */
package com.syveza.fax.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import billing.PurchaseHandler;
import com.syveza.fax.TestAccount;
import com.syveza.fax.R;
import com.syveza.fax.models.FaxNumber;
import com.syveza.fax.views.GetPlan;
import com.syveza.fax.views.MobilePaymentWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J20: a random US number from the server, offered on the plan page with the promotion bought at once. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPromotionReceiverTest {

  @Test
  public void aPromotionTapGetsARandomUsNumberAndStartsThePromotionPurchase() throws Exception {
    TestAccount.signUp();
    // Drops any purchase handler kept from an earlier test's account.
    PurchaseHandler.instance = null;
    // Selects the random-number path; the Firebase service test sets this to true for the
    // send-only plan path.
    NotificationPromotionReceiver.useDefaultFlow = false;
    Application app = RuntimeEnvironment.getApplication();

    // An empty intent is enough; this path reads no extras from the tap.
    new NotificationPromotionReceiver().onReceive(app, new Intent());

    // await keeps polling because the number arrives from the server after onReceive returns.
    Intent plan = TestAccount.await(() -> shadowOf(app).getNextStartedActivity());
    assertEquals(GetPlan.class.getName(), plan.getComponent().getClassName());
    FaxNumber number = plan.getParcelableExtra("selectedFaxNumber");
    assertTrue(number.getNumber(), number.getNumber().startsWith("+1"));
    assertEquals(FaxNumber.Type.LOCAL, plan.getParcelableExtra("numberType"));

    // Setting up GetPlan is enough to start checkout; no button is pressed. The checkout intent
    // must carry the promotion product id and the number that GetPlan displays.
    GetPlan page = Robolectric.buildActivity(GetPlan.class, plan).setup().get();
    assertEquals(number.formattedNumber, ((TextView) page.findViewById(R.id.selected_number)).getText().toString());
    Intent checkout = shadowOf(page).getNextStartedActivity();
    assertEquals(MobilePaymentWebView.class.getName(), checkout.getComponent().getClassName());
    assertEquals("fax_local_number_week_promotion_2", checkout.getStringExtra("productId"));
    assertEquals(number.getNumber(), checkout.getStringExtra("newNumber"));
  }
}
