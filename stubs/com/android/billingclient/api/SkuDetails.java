package com.android.billingclient.api;

/** Stand-in for Google Play Billing (a billing service): a product on offer, by id and type. */
public final class SkuDetails {

    private final String sku;
    final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }
}
