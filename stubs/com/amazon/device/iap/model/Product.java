// Stand-in for Amazon IAP's Product as this app calls it.
package com.amazon.device.iap.model;

public final class Product {
    public final String sku;

    public Product(String sku) {
        this.sku = sku;
    }

    @Override
    public String toString() {
        return "Product{sku=" + sku + "}";
    }
}
