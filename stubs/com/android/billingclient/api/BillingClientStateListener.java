package com.android.billingclient.api;

/** Stand-in for Google Play Billing (a billing service): the answer to a connection request. */
public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
