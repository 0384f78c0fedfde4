package com.android.billingclient.api;

/** Stand-in for Google Play Billing (a billing service): the answer to a product query. */

import java.util.List;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
