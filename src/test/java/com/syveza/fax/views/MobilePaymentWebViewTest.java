/*
 * Checks the web checkout. A purchase request from a plain activity becomes an intent started for
 * result, and the checkout page built from it loads the server's payment URL with the device id,
 * product and user token. Neither backing out nor a payment error reported by the page moves the
 * account off its free plan.
 */
package com.syveza.fax.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import app.listeners.JsBridge;
import billing.PurchaseHandler;
import com.syveza.fax.TestAccount;
import com.syveza.fax.models.UserAccount;
import faxserver.FaxServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J26: the web checkout loads the server's payment page, which never confirms, so nothing is bought. */
@RunWith(RobolectricTestRunner.class)
public class MobilePaymentWebViewTest {

  @Test
  public void theCheckoutPageIsOpenedForTheProductAndLeavingItBuysNothing() throws Exception {
    TestAccount.signUp();
    String token = UserAccount.getUserToken();
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    PurchaseHandler.openWebPurchase(from, "", "fax_local_number_month");
    // The purchase is started for result, so the intent is taken from the for-result queue rather
    // than the plain one.
    Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;

    MobilePaymentWebView page = Robolectric.buildActivity(MobilePaymentWebView.class, intent).setup().get();
    // Idles the main looper so the page's URL load has run before the last loaded URL is read.
    ShadowLooper.idleMainLooper();
    String url = shadowOf(page.webView).getLastLoadedUrl();
    // The URL must begin with the server base held in the system property, followed by the payment
    // path and the device id parameter.
    assertTrue(url, url.startsWith(System.getProperty(FaxServer.URL_PROPERTY) + "fax/payment/stripe/?device_id="));
    assertTrue(url, url.contains("&product_id=fax_local_number_month&user_token=" + token));

    page.onBackPressed();
    assertTrue(page.isFinishing());
    // Backing out reports a cancelled result to the caller, and the plan stays the free one.
    assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    assertEquals("fax_free_credits", UserAccount.getAccountPlan());
  }

  @Test
  public void aPaymentErrorFromThePageIsShownAndThePageLoadsAgain() throws Exception {
    TestAccount.signUp();
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    PurchaseHandler.openWebPurchase(from, "", "fax_send_fax_annual_trial");
    MobilePaymentWebView page = Robolectric.buildActivity(MobilePaymentWebView.class,
        shadowOf(from).getNextStartedActivityForResult().intent).setup().get();
    ShadowLooper.idleMainLooper();
    String url = shadowOf(page.webView).getLastLoadedUrl();
    // Moves the web view away from the payment URL, so the later equality check can only pass if
    // the refresh loaded that URL again.
    page.webView.loadUrl("about:blank");

    ((JsBridge) shadowOf(page.webView).getJavascriptInterface("Android")).showErrorMessageThenRefresh("Card declined");
    Dialog alert = ShadowDialog.getLatestDialog();
    assertEquals("Card declined", ((TextView) alert.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
    alert.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    // The confirm click's follow-up work runs when the looper is idled, and that is what reloads
    // the page.
    ShadowLooper.idleMainLooper();

    assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
    assertEquals("fax_free_credits", UserAccount.getAccountPlan());
  }
}
