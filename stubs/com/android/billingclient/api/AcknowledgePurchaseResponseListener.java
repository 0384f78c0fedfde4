package com.android.billingclient.api;

/** Stand-in for Google Play Billing (a billing service): the answer to an acknowledge request. */
public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
