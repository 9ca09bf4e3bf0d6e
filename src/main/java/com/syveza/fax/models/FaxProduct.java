/*
 * Declares the store subscription SKUs as shared FaxProduct constants and derives related products
 * from them. Construction goes through Product, which keeps the SKU, the description and a region
 * value. getDisplayName turns the SKU into a localized plan name, and forCountry and withoutTrial
 * create new products by rewriting the SKU text. The static block reads strings through
 * AppContextHolder, so the application context must be available before this class is first used.
 */
package com.syveza.fax.models;

import android.content.Context;

import com.syveza.fax.R;

import core.AppContextHolder;

import device.DeviceInfo;

import enums.EnumSupport;

/**
 * Billing products keyed by SKU. Product derives the region from the SKU text.
 */
public final class FaxProduct extends Product {
  public static final FaxProduct FREE_ADS = new FaxProduct("free_ads", null);
  public static final FaxProduct LOCAL_NUMBER_ANNUAL, LOCAL_NUMBER_MONTH;
  public static final FaxProduct LOCAL_NUMBER_WEEK;
  public static final FaxProduct LOCAL_NUMBER_WEEK_PROMOTION;
  public static final FaxProduct SEND_FAX_ANNUAL, SEND_FAX_ANNUAL_TRIAL;
  public static final FaxProduct SEND_FAX_MONTH;
  public static final FaxProduct SEND_FAX_WEEK;
  public static final FaxProduct TOLLFREE_NUMBER_WEEK, TOLLFREE_NUMBER_MONTH, TOLLFREE_NUMBER_ANNUAL;
  public static final FaxProduct GB_MOBILE_NUMBER_ANNUAL;
  public static final FaxProduct SEND_FAX_WEEK_PROMOTION;
  public static final FaxProduct LOCAL_NUMBER_WEEK_PROMOTION_2;

  static {
    new FaxProduct("fax_local_number_annual_promotion", "the best option - saves 88%");
    // Among the kept constants, only the annual local number, annual send-fax and annual toll-free
    // products get a description; the rest pass null.
    LOCAL_NUMBER_ANNUAL = new FaxProduct("fax_local_number_annual",
        AppContextHolder.instance.getContext().getString(R.string.iap_product_number_year_desc));
    LOCAL_NUMBER_MONTH = new FaxProduct("fax_local_number_month", null);
    LOCAL_NUMBER_WEEK = new FaxProduct("fax_local_number_week", null);
    // WEEK_PROMOTION_ID from Product is "fax_local_number_week_promotion".
    LOCAL_NUMBER_WEEK_PROMOTION = new FaxProduct(WEEK_PROMOTION_ID, null);

    SEND_FAX_ANNUAL = new FaxProduct("fax_send_fax_annual",
        AppContextHolder.instance.getContext().getString(R.string.iap_product_number_year_desc));
    SEND_FAX_ANNUAL_TRIAL = new FaxProduct("fax_send_fax_annual_trial", null);
    SEND_FAX_MONTH = new FaxProduct("fax_send_fax_month", null);
    SEND_FAX_WEEK = new FaxProduct("fax_send_fax_week", null);
    new FaxProduct("fax_send_fax_week_trial", null);

    TOLLFREE_NUMBER_WEEK = new FaxProduct("fax_tollfree_number_week", null);
    TOLLFREE_NUMBER_MONTH = new FaxProduct("fax_tollfree_number_month", null);
    TOLLFREE_NUMBER_ANNUAL = new FaxProduct("fax_tollfree_number_annual",
        AppContextHolder.instance.getContext().getString(R.string.iap_product_toll_free_annual_desc));

    GB_MOBILE_NUMBER_ANNUAL = new FaxProduct("gb_fax_mobile_number_annual", null);
    SEND_FAX_WEEK_PROMOTION = new FaxProduct("fax_send_fax_week_promotion", null);
    LOCAL_NUMBER_WEEK_PROMOTION_2 = new FaxProduct("fax_local_number_week_promotion_2", null);
  }

  public FaxProduct(String sku, String desc) {
    super(sku, desc);
    sku.contains("tollfree");
    sku.contains("trial");
  }

  /**
   * The plan's readable name from its SKU: "fax_local_number_annual" is "Local fax number, yearly"
   * and "fax_send_fax_month" is "Send fax only, monthly".
   */
  public String getDisplayName() {
    Context context = AppContextHolder.instance.getContext();
    String name;
    // Any SKU containing "_number" is a number plan, typed toll-free, then mobile, then local by
    // the word it contains; for example, "gb_fax_mobile_number_annual" gets the mobile label.
    if (sku.contains("_number")) {
      int type = sku.contains("tollfree") ? R.string.tollfree : sku.contains("mobile") ? R.string.mobile : R.string.local;
      name = context.getString(R.string.plan_name_number, context.getString(type));
    } else {
      // Other SKUs count as send-fax only when they contain "send_fax"; "free_ads" falls through
      // to the free plan name.
      name = context.getString(sku.contains("send_fax") ? R.string.send_fax_only : R.string.plan_name_free);
    }
    // When region is 4, the name is returned alone. Otherwise the plan_periods entry at
    // EnumSupport.ordinal(region) is appended, so that array needs an entry for every ordinal
    // reached here.
    return region == 4 ? name : context.getString(R.string.plan_name_period, name,
        context.getResources().getStringArray(R.array.plan_periods)[EnumSupport.ordinal(region)]);
  }

  /**
   * Replaces every occurrence of this product's region code in the SKU with the code of the given
   * region, drops "_promotion" and keeps the description. The result is a new object, not one of
   * the constants.
   */
  public FaxProduct forCountry(int region) {
    String currentCode = DeviceInfo.regionCode(this.region);
    String targetCode = DeviceInfo.regionCode(region);
    String newSku = sku.replace(currentCode, targetCode)
        .replace("_promotion", "");
    return new FaxProduct(newSku, description);
  }

  public FaxProduct withoutTrial() {
    // Example: "fax_send_fax_annual_trial" becomes "fax_send_fax_annual"; a SKU without "_trial"
    // comes back unchanged.
    String newSku = sku.replace("_trial", "");
    return new FaxProduct(newSku, description);
  }
}
