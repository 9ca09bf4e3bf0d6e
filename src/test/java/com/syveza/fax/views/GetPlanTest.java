/*
 * Drives the plan-purchase page under Robolectric. Each test signs up, stores a promotion
 * countdown, opens the page through the app's own navigation call, and then checks three things:
 * the countdown text, which purchase buttons are visible, and the product id on the intent a
 * button starts. The shared purchase handler and the stored seconds are both reset before the
 * activity is built, so every test starts from its own countdown value.
 */
package com.syveza.fax.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.analytics.Navigation;
import app.analytics.SimpleDataStore;
import billing.PurchaseHandler;
import com.syveza.fax.TestAccount;
import com.syveza.fax.R;
import com.syveza.fax.models.Country;
import com.syveza.fax.models.FaxNumber;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J22: the plan page, its promotion countdown and its buy buttons. */
@RunWith(RobolectricTestRunner.class)
public class GetPlanTest {

  private GetPlan open(FaxNumber.Type type, int leftSeconds) throws Exception {
    TestAccount.signUp();
    // Clears the static handler so that one left by an earlier test in the same run is not reused.
    PurchaseHandler.instance = null;
    // The page counts down from the seconds stored under this key. For example, 3725 seconds is 1
    // h, 2 min and 5 s, which the clock shows as 01:02:05.
    SimpleDataStore.getInstance().putInt(leftSeconds, "getPlanPromotionLeftSeconds");
    Application app = RuntimeEnvironment.getApplication();
    Navigation.openGetPlan(app, "+12125550100", "(212) 555-0100", Country.US, type, false, false);
    // The navigation call only records the intent on the application's shadow. The activity is
    // then built from that intent, so it gets the same extras a real launch would.
    return Robolectric.buildActivity(GetPlan.class, shadowOf(app).getNextStartedActivity()).setup().get();
  }

  @Test
  public void theCountdownTicksAndViewAllPlansOffersTheWeekPlanForPurchase() throws Exception {
    GetPlan page = open(FaxNumber.Type.LOCAL, 3725);

    assertTrue(((TextView) page.findViewById(R.id.clock_counter)).getText().toString().contains("01:02:05"));
    // The stored value is already one lower than the seeded 3725. This shows that setup ran one
    // tick, which wrote the remaining seconds back.
    assertEquals(3724, (int) SimpleDataStore.getInstance().getInt("getPlanPromotionLeftSeconds"));
    // The third plan stays hidden until view all plans is tapped.
    assertEquals(View.GONE, page.purchaseButton3.getVisibility());

    page.findViewById(R.id.view_all_plans).performClick();
    assertEquals(View.VISIBLE, page.purchaseButton3.getVisibility());
    page.purchaseButton3.getButton().performClick();

    Intent checkout = shadowOf(page).getNextStartedActivity();
    assertEquals(MobilePaymentWebView.class.getName(), checkout.getComponent().getClassName());
    // On a local-number page, the third button carries the weekly product, and its checkout goes
    // through the web payment page.
    assertEquals("fax_local_number_week", checkout.getStringExtra("productId"));
  }

  @Test
  public void anEndedCountdownHidesThePromotionAndShowsTheOtherPlans() throws Exception {
    // With one second left, the first tick reaches zero, so the promotion has already ended when
    // setup returns.
    GetPlan page = open(FaxNumber.Type.LOCAL, 1);

    assertEquals(View.INVISIBLE, page.findViewById(R.id.clock_counter).getVisibility());
    // The first button belongs to the promotion and hides with it. The other two become visible
    // without tapping view all plans.
    assertEquals(View.INVISIBLE, page.purchaseButton1.getVisibility());
    assertEquals(View.VISIBLE, page.purchaseButton2.getVisibility());
    assertEquals(View.VISIBLE, page.purchaseButton3.getVisibility());
  }

  @Test
  public void theSendOnlyPageOffersTheAnnualTrial() throws Exception {
    GetPlan page = open(FaxNumber.Type.SEND_FAX_ONLY, 100);

    // On a send-only page, the first button's label comes from the trial string resource.
    assertEquals(page.getString(R.string.three_day_free_trial), page.purchaseButton1.getButton().getText().toString());
    page.purchaseButton1.getButton().performClick();
    assertEquals("fax_send_fax_annual_trial", shadowOf(page).getNextStartedActivity().getStringExtra("productId"));
  }

  @Test
  public void leavingOnceOffersTheWeekPromotionAndTakingItStartsItsPurchase() throws Exception {
    GetPlan page = open(FaxNumber.Type.LOCAL, 100);
    // The static flag is switched off before the first back press and stays off for the rest of
    // this test.
    app.analytics.AppUtils.debugEnabled = false;

    // The first back press does not leave the page. Instead it shows the weekly promotion in a
    // dialog whose title quotes the price.
    page.onBackPressed();
    Dialog offer = ShadowDialog.getLatestDialog();
    TextView title = offer.findViewById(cn.pedant.SweetAlert.R.id.title_text);
    assertTrue(title.getText().toString(), title.getText().toString().contains("$2.99"));
    offer.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    // Idled so that any work posted by the confirm click runs before the started intent is read.
    ShadowLooper.idleMainLooper();

    assertEquals("fax_local_number_week_promotion", shadowOf(page).getNextStartedActivity().getStringExtra("productId"));
    // A second back press, after the offer has been shown once, finishes the page.
    page.onBackPressed();
    assertTrue(page.isFinishing());
  }
}
