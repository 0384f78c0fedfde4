package com.android.billingclient.api;

/** Stand-in for Google Play Billing (a billing service): the end of a purchase flow. */

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
