/*
 * Recovers purchases the billing library still holds for one product type. checkOrder opens a
 * fresh BillingClient, queries owned purchases once the connection is ready, and sends each one
 * through handlePurchase. A purchased, unacknowledged item is consumed (in-app) or acknowledged
 * (other types), and the result goes to the ISGPayCallback under the sdk name "google". Purchases
 * that are already acknowledged are reported as failures with code 1000009. No callback fires when
 * setup fails, the connection drops or the query returns no usable list.
 */
package com.ixnora.bridge.tools;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public class GooglePayCheck implements PurchasesUpdatedListener{
    private Context mContext = null;
    private ISGPayCallback isgPayCallback;
    /**
     * Overwritten by the constructor; compared against INAPP to choose consume over acknowledge.
     */
    private String purchaseType = BillingClient.SkuType.INAPP;
    private BillingClient mBillingClient = null;

    public GooglePayCheck(Context context, String purchaseType, ISGPayCallback isgPayCallback){
        this.purchaseType = purchaseType;
        this.mContext = context;
        this.isgPayCallback = isgPayCallback;
    }

    public void checkOrder(){
        // Every checkOrder call builds a new client, replacing any earlier one held in
        // mBillingClient, and registers this object as the purchases listener.
        mBillingClient = BillingClient.newBuilder(mContext)
                .enablePendingPurchases()
                .setListener(GooglePayCheck.this).build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    /* The BillingClient is ready. You can query purchases here.
                     */
                    Purchase.PurchasesResult queryPurchase = mBillingClient.queryPurchases(purchaseType);
                    // queryPurchases returns its result synchronously inside the setup callback;
                    // handling goes ahead only when the code is OK and the list is non-null.
                    int responseCode = queryPurchase.getBillingResult().getResponseCode();
                    List<Purchase> purchasesList =  queryPurchase.getPurchasesList();
                    if(responseCode == BillingClient.BillingResponseCode.OK && queryPurchase != null && purchasesList != null) {
                        for (Purchase purchase : purchasesList) {
                            handlePurchase(purchase);
                        }
                    }
                }
            }

            // A disconnect is ignored: there is no retry and no callback, so the check simply
            // ends.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Required by PurchasesUpdatedListener; this class never launches a purchase flow, so updates
     * are left unhandled.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {

    }

    /**
     * 执行消耗操作
     * @param purchase
     */
    private void handlePurchase(Purchase purchase) {

        // Pending or unspecified purchases are skipped with no callback.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }

        // Only purchases not yet acknowledged are finalized; consuming an in-app item also
        // acknowledges it.
        if (!purchase.isAcknowledged()) {

            // In-app items are consumed so they can be bought again; any other type, such as
            // subscriptions, is acknowledged instead.
            if(BillingClient.SkuType.INAPP.equals(purchaseType)){
                ConsumeParams consumeParams =
                        ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                mBillingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // Handle the success of the consume operation.
                            if (isgPayCallback != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("successMessage", purchase.getPurchaseToken());
                                bundle.putString("purchaseId", purchase.getSku());
                                bundle.putString("orderSn", purchase.getAccountIdentifiers().getObfuscatedAccountId());

                                isgPayCallback.paySuccess("google", bundle);
                            }
                        } else {
                            if (isgPayCallback != null) {
                                Bundle bundle = new Bundle();
                                // A failed consume is reported as 1000007; the purchase stays
                                // unconsumed, so a later checkOrder finds it again.
                                bundle.putInt("errCode", 1000007);
                                bundle.putString("errMessage", "The payment is successful, but the consumption fails!");
                                isgPayCallback.payFailed("google", bundle);
                            }
                        }
                    }
                });
            }else {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            if (isgPayCallback != null) {
                                Bundle bundle = new Bundle();
                                // The acknowledge success bundle has no orderSn, unlike the
                                // consume branch.
                                bundle.putString("successMessage", purchase.getPurchaseToken());

                                bundle.putString("purchaseId", purchase.getSku());
                                isgPayCallback.paySuccess("google", bundle);
                            }
                        } else {
                            if (isgPayCallback != null) {
                                Bundle bundle = new Bundle();
                                // Acknowledge failures use 1000008, which keeps them apart from
                                // consume failures despite the shared message.
                                bundle.putInt("errCode", 1000008);
                                bundle.putString("errMessage", "The payment is successful, but the consumption fails!");
                                isgPayCallback.payFailed("google", bundle);
                            }
                        }
                    }
                });
            }
        } else {
            // 已确认过的订单按失败回调
            if (isgPayCallback != null) {
                Bundle bundle = new Bundle();
                // Already acknowledged purchases are reported as failures with 1000009 rather than
                // as new successes.
                bundle.putInt("errCode", 1000009);
                bundle.putString("errMessage", "The payment is successful, but the consumption fails!");
                isgPayCallback.payFailed("google", bundle);
            }
        }
    }
}
