package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing (a billing service): a paid purchase in the stand-in's store,
 * with its token, product, type, account id and whether it has been acknowledged.
 */

import java.util.List;

public final class Purchase {

    public interface PurchaseState {
        int PURCHASED = 1;
    }

    public static final class PurchasesResult {

        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public BillingResult getBillingResult() {
            return billingResult;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }

    private final String purchaseToken;
    private final String sku;
    final String type;
    private final AccountIdentifiers accountIdentifiers;
    boolean acknowledged = false;

    Purchase(String purchaseToken, String sku, String type, String obfuscatedAccountId) {
        this.purchaseToken = purchaseToken;
        this.sku = sku;
        this.type = type;
        this.accountIdentifiers = new AccountIdentifiers(obfuscatedAccountId);
    }

    /** Only paid purchases are made here, so each one is PURCHASED. */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public AccountIdentifiers getAccountIdentifiers() {
        return accountIdentifiers;
    }
}
