package com.android.billingclient.api;

/** Stand-in for Google Play Billing (a billing service): the answer to a consume request. */
public interface ConsumeResponseListener {

    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
