package com.syveza.fax.models;

import com.android.billingclient.api.SkuDetails;
import com.syveza.fax.R;

import java.util.HashMap;

import core.AppContextHolder;

import device.DeviceInfo;

import enums.EnumSupport;

import billing.PurchaseHandler;

/**
 * Base product: SKU, optional description, and a region inferred from the SKU.
 */
public abstract class Product {
  /**
   * Keyed by toSkuId(sku), whereas PRICE_CACHE is keyed by the raw SKU.
   */
  public final static HashMap<String, SkuDetails> SKU_DETAILS = new HashMap<>();
  public static final HashMap<String, Double> PRICE_CACHE = new HashMap<>();
  public final static PurchaseHandler priceFormatter = new PurchaseHandler();

  /* trial and promotion */
  private static final String WEEK_PROMOTION_SUFFIX = "_promotion";
  public final static String WEEK_PROMOTION_ID = "fax_local_number_week" + WEEK_PROMOTION_SUFFIX;

  public final String sku;
  public String description;
  public final int region;

  public Product(String sku, String desc) {
    this.sku = sku;
    description = desc;

    // The first region whose code appears in the SKU wins. With no match, region is 4.
    for (int region : EnumSupport.values(4)) {
      if (sku.contains(DeviceInfo.regionCode(region))) {
        this.region = region;
        return;
      }
    }
    this.region = 4;
  }

  /**
   * "fax_local_number_week" is returned unchanged, "free_ads" becomes "phone_number_free_ads", and
   * "" stays "".
   */
  public static String toSkuId(String skuName) {
    if (skuName.contains("number"))
      return skuName;
    else if (!skuName.equals("")) {
      return "phone_number_" + skuName;
    }
    return "";
  }

  @Override
  public String toString() {
    return sku;
  }

  public String getPriceText() {
    String productID = toSkuId(sku);

    SkuDetails skuDetails = SKU_DETAILS.get(productID);
    // Returns "-1" until billing details for this product are loaded.
    return skuDetails != null ? skuDetails.b.optString("price") : "-1";
  }

  public String getPriceCurrencyCode() {
    String productID = toSkuId(sku);

    SkuDetails skuDetails = SKU_DETAILS.get(productID);
    return skuDetails != null ? skuDetails.b.optString("price_currency_code") : "";
  }

  public String getLocalizedPrice() {
    String productID = toSkuId(sku);

    // With billing details: "price (CODE)" inside a tag chosen by EnumSupport.ordinal(region).
    // Without them: a price formatted from getPriceAmount.
    if (SKU_DETAILS.containsKey(productID)) {
      String normPrice = getPriceText() + " (" + getPriceCurrencyCode() + ")";
      final int duration = EnumSupport.ordinal(region);
      int priceTag;
      switch (duration) {
        case 0 -> priceTag = R.string.iap_localized_price_tag_week;
        case 1 -> priceTag = R.string.iap_localized_price_tag_month;
        case 2 -> priceTag = R.string.iap_localized_price_tag_year;
        default -> priceTag = R.string.iap_localized_price_tag;
      }
      return AppContextHolder.instance.getContext().getString(priceTag, normPrice);
    } else {
      return DeviceInfo.formatPrice(region, getPriceAmount());
    }
  }

  public static double priceOf(String sku) {
    // A cache hit returns directly. Otherwise the price comes from PurchaseHandler and is not
    // stored here.
    Double price = PRICE_CACHE.get(sku);
    if (price != null) return price;
    PurchaseHandler.getInstance2();
    return PurchaseHandler.getPrice(sku);
  }

  public double getPriceAmount() {
    return priceOf(sku);
  }
}
