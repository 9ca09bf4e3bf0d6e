/*
 * Checks the plan SKU rules on FaxProduct and Product without a store, then checks the price shown
 * before and after the store knows a product. The price test signs up and clears both static
 * caches. With no store details it expects the fixed US dollar price in the yearly tag. It then
 * installs store details for the weekly plan and rebuilds PurchaseHandler so the details load into
 * Product.SKU_DETAILS. After that it expects the store's own price followed by its currency code.
 */
package com.syveza.fax.models;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import billing.PurchaseHandler;
import com.android.billingclient.api.SkuDetails;
import com.syveza.fax.TestAccount;
import com.syveza.fax.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The plan SKU rules: period swaps, trials, account plan ids and the shown price. */
@RunWith(RobolectricTestRunner.class)
public class FaxProductTest {

  @Test
  public void aPromotionMovedToAnotherPeriodLosesThePromotionAndKeepsItsType() {
    // In the cases shown, region 3 pairs with annual SKUs and region 1 with weekly ones. The
    // promotion SKU comes back as the plain annual local number with region 3.
    FaxProduct annual = FaxProduct.LOCAL_NUMBER_WEEK_PROMOTION.forCountry(3);
    assertEquals("fax_local_number_annual", annual.sku);
    assertEquals(3, annual.region);
    assertEquals("fax_tollfree_number_week", FaxProduct.TOLLFREE_NUMBER_ANNUAL.forCountry(1).sku);
    FaxProduct plain = FaxProduct.SEND_FAX_ANNUAL_TRIAL.withoutTrial();
    assertEquals("fax_send_fax_annual", plain.sku);
    assertEquals(3, plain.region);
  }

  @Test
  public void accountPlanNamesWithoutANumberGetThePhoneNumberPrefix() {
    // A name without "number" gets the phone_number_ prefix. A name that already contains it is
    // kept as is, and an empty name stays empty.
    assertEquals("phone_number_free_ads", Product.toSkuId("free_ads"));
    assertEquals("gb_fax_mobile_number_week", Product.toSkuId("gb_fax_mobile_number_week"));
    assertEquals("", Product.toSkuId(""));
  }

  @Test
  public void thePriceIsTheFixedUsdPriceUntilPlayKnowsTheProductThenPlaysOwn() throws Exception {
    TestAccount.signUp();
    Context context = RuntimeEnvironment.getApplication();
    Product.PRICE_CACHE.clear();
    Product.SKU_DETAILS.clear();
    assertEquals(context.getString(R.string.iap_localized_price_tag_year, "$39.99"),
        FaxProduct.LOCAL_NUMBER_ANNUAL.getLocalizedPrice());

    i5.c_2.testSkuDetails.clear();
    // The details must be in the list before getInstance2 builds the handler, because the handler
    // reads them while it is being built.
    i5.c_2.testSkuDetails.add(new SkuDetails(
        "{\"productId\":\"fax_local_number_week\",\"type\":\"subs\",\"price\":\"4,49 €\",\"price_currency_code\":\"EUR\"}"));
    PurchaseHandler.instance = null;
    PurchaseHandler.getInstance2();
    TestAccount.await(() -> Product.SKU_DETAILS.containsKey("fax_local_number_week") ? true : null);
    // The list and the handler are cleared again right away, so later tests do not start with this
    // product already known to the store.
    i5.c_2.testSkuDetails.clear();
    PurchaseHandler.instance = null;

    assertEquals(context.getString(R.string.iap_localized_price_tag_week, "4,49 € (EUR)"),
        FaxProduct.LOCAL_NUMBER_WEEK.getLocalizedPrice());
    // SKU_DETAILS is static and outlives the test, so it is cleared to keep the store price out of
    // later tests.
    Product.SKU_DETAILS.clear();
  }
}
