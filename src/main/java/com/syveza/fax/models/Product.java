package com.syveza.fax.models;

/** A plan the app sells, as the purchase screens list it; its prices and details are Product2's. */
public abstract class Product extends Product2 {
    public Product(String sku, String desc) {
        super(sku, desc);
    }
}
