/*
 * Unlike the real client, no method here checks that startConnection finished, and
 * onBillingServiceDisconnected is never called.
 */
package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing (a billing service): the client. It connects at once, offers a
 * product for each non-empty id asked for, and answers on the main looper. A purchase flow answers
 * unpaid (user canceled) unless a test's own call to setTestPurchasesPaid(true) has set it to pay.
 * A paid purchase goes into a store shared by every client in the process (the account's record
 * on the Play side) and stays there until it is consumed; an acknowledged one stays, marked so.
 */

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class BillingClient {

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    private static final List<Purchase> STORE = new ArrayList<>();
    private static boolean testPurchasesPaid = false;

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here; the real builder needs it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Test-only switch: true makes later purchase flows pay, false (the default) leaves them
     * unpaid. Only a test's own call may set it; nothing in the main code or the stand-ins does.
     */
    public static void setTestPurchasesPaid(boolean paid) {
        testPurchasesPaid = paid;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        Log.d("BillingClient", "startConnection");
        post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
            }
        });
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : STORE) {
            if (skuType.equals(purchase.type)) {
                purchases.add(purchase);
            }
        }
        Log.d("BillingClient", "queryPurchases " + skuType + ": " + purchases.size());
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK, ""), purchases);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> skuDetailsList = new ArrayList<>();
        for (String sku : params.skusList) {
            if (sku != null && !sku.isEmpty()) {
                skuDetailsList.add(new SkuDetails(sku, params.type));
            }
        }
        Log.d("BillingClient", "querySkuDetailsAsync " + params.type + " " + params.skusList + ": " + skuDetailsList.size());
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), skuDetailsList);
            }
        });
    }

    /**
     * No Play purchase screen opens; the outcome is fixed by setTestPurchasesPaid as read at this
     * call, and the returned OK only says the flow started.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final Purchase purchase = testPurchasesPaid ? new Purchase(UUID.randomUUID().toString(),
                params.skuDetails.getSku(), params.skuDetails.type, params.obfuscatedAccountId) : null;
        Log.d("BillingClient", "launchBillingFlow sku=" + params.skuDetails.getSku() + ", accountId="
                + params.obfuscatedAccountId + (purchase == null ? ": canceled" : ": paid, token=" + purchase.getPurchaseToken()));
        post(new Runnable() {
            @Override
            public void run() {
                if (purchase == null) {
                    listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null);
                } else {
                    STORE.add(purchase);
                    listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
                }
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, final ConsumeResponseListener responseListener) {
        final String token = params.purchaseToken;
        final Purchase purchase = find(token);
        STORE.remove(purchase);
        Log.d("BillingClient", "consumeAsync " + token + (purchase == null ? ": not owned" : ": consumed"));
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onConsumeResponse(ownedResult(purchase), token);
            }
        });
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        final Purchase purchase = find(params.purchaseToken);
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        Log.d("BillingClient", "acknowledgePurchase " + params.purchaseToken + (purchase == null ? ": not owned" : ": acknowledged"));
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onAcknowledgePurchaseResponse(ownedResult(purchase));
            }
        });
    }

    private static Purchase find(String purchaseToken) {
        for (Purchase purchase : STORE) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }

    private static BillingResult ownedResult(Purchase purchase) {
        return purchase == null ? new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned")
                : new BillingResult(BillingResponseCode.OK, "");
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static final class Builder {

        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        /**
         * Does nothing here; the real build() throws unless this was called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Accepts a null listener here; the real build() throws when no listener is set.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
