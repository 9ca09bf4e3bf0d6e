package com.syveza.fax.models;

/**
 * The products a promotion notification offers: the primary one with the default promotion flow
 * (send only, annual trial), the secondary one with a US number (week promotion).
 */
public final class ProductCatalog {
    public static final ProductCatalog primaryPromotion = new ProductCatalog("fax_send_fax_annual_trial");
    public static final ProductCatalog secondaryPromotion = new ProductCatalog(Product.WEEK_PROMOTION_ID);

    public final String productId;

    public ProductCatalog(String productId) {
        this.productId = productId;
    }
}
