package com.ixnora.bridge.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Google支付工具方法集成
 */
public class GooglePayUtils implements PurchasesUpdatedListener {
    String TAG = ".GooglePayUtils";
    private BillingClient mBillingClient = null;
    /**
     * Set only by setup success and cleared on disconnect; queryAndPayPurchases checks it before
     * querying.
     */
    private boolean isClientInit = false;
    private ISGPayCallback isgPayCallback = null;
    private Context mContext = null;
    private String orderSn;
    private String sdk;
    private String purchaseId = "";
    private String purchaseType = INAPP;

    /**
     * Although it appears below its first use in purchaseType, this static constant is already set
     * when instance fields initialize.
     */
    private static final String INAPP = BillingClient.SkuType.INAPP;

    /**
     * Marks that onPurchasesUpdated has run; it is never reset, so an instance processes at most
     * one purchases update.
     */
    private volatile boolean alreadyHandle = false;

    /**
     * 构造方法
     * @param context 安卓通用接口
     * @param orderSn 游戏的内部订单号
     * @param sdk
     * @param isgPayCallback
     * @param purchaseId Google平台的商品ID
     * @param purchaseType INAPP消耗和SUBS订阅
     */
    public GooglePayUtils(Context context, String orderSn, String sdk, ISGPayCallback isgPayCallback,String purchaseId, String purchaseType){
        this.mContext = context;
        this.orderSn = orderSn;
        this.sdk = sdk;
        this.isgPayCallback = isgPayCallback;
        // purchaseType picks the query type and, later, consume versus acknowledge; sdk is passed
        // as the first argument of every callback.
        this.purchaseId = purchaseId;
        this.purchaseType = purchaseType;
    }

    /**
     * 调起支付
     */
    public GooglePayUtils pay(){
        // Each pay() call builds a new client with this object as listener; returning the instance
        // allows chaining.
        mBillingClient = BillingClient.newBuilder(mContext)
                .enablePendingPurchases()
                .setListener(GooglePayUtils.this).build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Set before querying so that queryAndPayPurchases passes its connection
                    // check.
                    isClientInit = true;
                    // The BillingClient is ready. You can query purchases here.
                    queryAndPayPurchases(purchaseId);
                } else {
                    // A setup failure reports 1000000 with the library's debug message, and no
                    // query or flow follows.
                    if(isgPayCallback != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("errCode", 1000000);
                        bundle.putString("errMessage", billingResult.getDebugMessage());
                        isgPayCallback.payFailed(sdk, bundle);
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect at any point reports 1000000, and no reconnect is attempted.
                isClientInit = false;
                if (isgPayCallback != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("errCode", 1000000);
                    bundle.putString("errMessage", "Unable to connect to google payment server!");
                    isgPayCallback.payFailed(sdk, bundle);
                }
            }
        });

        return GooglePayUtils.this;
    }

    /**
     * 查询商品并支付
     */
    private void queryAndPayPurchases(String productId){
        // Guards calls made before setup or after a disconnect, reporting 1000000 with its own
        // message.
        if(!isClientInit){
            if (isgPayCallback != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("errCode", 1000000);
                bundle.putString("errMessage", "Unable to connect to google payment!");
                isgPayCallback.payFailed(sdk, bundle);
            }
            return;
        }
        //查询商品
        List<String> skuList = new ArrayList<>();
        // Only the one requested product id is queried, under the configured purchase type.
        skuList.add(productId);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(purchaseType);
        // leverage querySkuDetailsAsync method
        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // Codes by cause: 1000001 when the query itself fails, 1000002 for a null
                        // or empty list, and 1000003 when no entry has the requested id.
                        int responseCode = billingResult.getResponseCode();
                        // Process the result.
                        if (responseCode == BillingClient.BillingResponseCode.OK) {
                        /*
                         * responseCode can be OK, USER_CANCELED, DEVELOPER_ERROR, ERROR, FEATURE_NOT_SUPPORTED,
                         * ITEM_ALREADY_OWNED, ITEM_NOT_OWNED, ITEM_UNAVAILABLE, SERVICE_DISCONNECTED, and SERVICE_UNAVAILABLE.
                         */
                            if(skuDetailsList != null && !skuDetailsList.isEmpty()){
                                SkuDetails skuDetails = null;
                                for (SkuDetails details : skuDetailsList) {
                                    // The returned list is matched against the requested id; a
                                    // list without that id ends in 1000003 below.
                                    if(productId.equals(details.getSku())){
                                        skuDetails = details;
                                    }
                                }
                                if(skuDetails != null) {
                                    pay(skuDetails);
                                } else {
                                    if (isgPayCallback != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("errCode", 1000003);
                                        bundle.putString("errMessage", "No related products!");
                                        isgPayCallback.payFailed(sdk, bundle);
                                    }
                                }
                            }else{
                                if(isgPayCallback != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("errCode", 1000002);
                                    bundle.putString("errMessage", "No related products!");
                                    isgPayCallback.payFailed(sdk, bundle);
                                }
                            }
                        } else {
                            if (isgPayCallback != null) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("errCode", 1000001);
                                bundle.putString("errMessage", "Failed to query the product!");
                                isgPayCallback.payFailed(sdk, bundle);
                            }
                        }
                    }
                });
    }

    /**
     * 支付
     */
    private void pay(SkuDetails skuDetails){
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                //orderSn对应google服务的obfuscatedAccountId
                .setObfuscatedAccountId(orderSn)
                .build();

        // Launch the billing flow
        BillingResult billingResult = mBillingClient.launchBillingFlow((Activity) mContext, flowParams);
        // The cast requires the constructor's context to be an Activity. A non-OK launch result is
        // reported as 1000004; the purchase outcome itself arrives later through
        // onPurchasesUpdated.
        if(billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            if (isgPayCallback != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("errCode", 1000004);
                bundle.putString("errMessage", "Payment failed!");
                isgPayCallback.payFailed(sdk, bundle);
            }
        }
    }

    /**
     * 支付调起后的回调
     * @param billingResult 支付结果
     * @param list 订单信息
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Only the first update is processed; any later update on this instance returns here.
        if(alreadyHandle) return;
        alreadyHandle = true;
        int responseCode = billingResult.getResponseCode();
        // A successful update hands each purchase to handlePurchase, so a list of two purchases
        // produces two callbacks.
        if (responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            if (isgPayCallback != null) {
                // A cancel gets its own code, 1000005, separate from other failures.
                Bundle bundle = new Bundle();
                bundle.putInt("errCode", 1000005);
                bundle.putString("errMessage", "User canceled payment!");
                isgPayCallback.payFailed(sdk, bundle);
            }
        } else {
            // Handle any other error codes.
            if (isgPayCallback != null) {
                Bundle bundle = new Bundle();
                // Other outcomes pass the billing response code itself as errCode, for example
                // ITEM_ALREADY_OWNED, with a generic message.
                bundle.putInt("errCode", responseCode);
                bundle.putString("errMessage", "Payment failed!");
                isgPayCallback.payFailed(sdk, bundle);
            }
        }
    }

    /**
     * 执行消耗操作
     * @param purchase
     */
    private void handlePurchase(Purchase purchase) {

        // Pending purchases are reported as failure 1000004 here, whereas GooglePayCheck skips
        // them without a callback.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            if (isgPayCallback != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("errCode", 1000004);
                bundle.putString("errMessage", "Payment failed!");
                isgPayCallback.payFailed(sdk, bundle);
            }
            return;
        }

        // Consuming an in-app item also acknowledges it and allows it to be bought again; other
        // types, such as subscriptions, are only acknowledged.
        if (!purchase.isAcknowledged()) {

            if(INAPP.equals(purchaseType)){
                ConsumeParams consumeParams =
                        ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                mBillingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // Handle the success of the consume operation.
                            if (isgPayCallback != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("successMessage", purchase.getPurchaseToken());
                                // purchaseId here is the requested product id held in the field,
                                // not one read from the purchase, and no orderSn is added.
                                bundle.putString("purchaseId", purchaseId);

                                isgPayCallback.paySuccess(sdk, bundle);
                            }
                        } else {
                            if (isgPayCallback != null) {
                                Bundle bundle = new Bundle();
                                // 1000007 marks a consume failure after payment; the purchase
                                // stays unconsumed, so GooglePayCheck can find it later.
                                bundle.putInt("errCode", 1000007);
                                bundle.putString("errMessage", "The payment is successful, but the consumption fails!");
                                isgPayCallback.payFailed(sdk, bundle);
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
                                bundle.putString("successMessage", purchase.getPurchaseToken());

                                bundle.putString("purchaseId", purchaseId);
                                isgPayCallback.paySuccess(sdk, bundle);
                            }
                        } else {
                            if (isgPayCallback != null) {
                                Bundle bundle = new Bundle();
                                // 1000008 keeps acknowledge failures apart from consume failures
                                // despite the shared message.
                                bundle.putInt("errCode", 1000008);
                                bundle.putString("errMessage", "The payment is successful, but the consumption fails!");
                                isgPayCallback.payFailed(sdk, bundle);
                            }
                        }
                    }
                });
            }
        } else {
            // 已确认过的订单按失败回调
            if (isgPayCallback != null) {
                Bundle bundle = new Bundle();
                // A purchase that is already acknowledged when it arrives is not finalized again
                // and is reported as 1000009.
                bundle.putInt("errCode", 1000009);
                bundle.putString("errMessage", "The payment is successful, but the consumption fails!");
                isgPayCallback.payFailed(sdk, bundle);
            }
        }
    }
}
