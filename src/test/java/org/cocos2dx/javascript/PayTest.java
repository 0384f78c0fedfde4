/*
 * Robolectric tests of Google Play payment through SoulSdk.pay and checkUnknownPay, checking the
 * game callbacks, toasts, billing, SGAgent and Adjust logs, and the saved orders.
 * BillingClient.setTestPurchasesPaid decides whether a launched purchase gets paid. That setting
 * and the pay tip switch are static, so restore resets both after every test. ChannelSdk keeps
 * orders in the google_pay_data_cache_sp preferences, which orders() reads to prove they were
 * removed.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ixnora.bridge.tools.GooglePaySP;
import com.soul.sdk.common.DataBundle;
import com.soul.sdk.common.ISDKCallBack;
import com.soul.sdk.plugin.pay.PayProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @After
    public void restore() {
        BillingClient.setTestPurchasesPaid(false);
        SoulSdk.setShowPayTipEnable(true);
    }

    @Test
    public void unpaidPurchaseIsCanceled() {
        TestGame.start();

        // An unpaid purchase comes back as a user cancel: PayFailCallBack, the cancel toast and
        // payEnd result 3.
        SoulSdk.pay("20003", "acc", "2");
        TestGame.idle();

        assertEquals(Collections.singletonList("PayFailCallBack()"), TestGame.jsCalls());
        assertEquals("Payment cancellation!", ShadowToast.getTextOfLatestToast());
        // The billing SKU is com.lrds.moli.item followed by the product ID.
        assertTrue(last(TestGame.logs("BillingClient")).startsWith("launchBillingFlow sku=com.lrds.moli.item20003"));
        assertEquals("payEnd result=3 productId=20003 seqId=null", last(TestGame.logs("SGAgent")));
    }

    @Test
    public void paidPurchaseIsConsumedAndReported() {
        AppActivity activity = TestGame.start();
        BillingClient.setTestPurchasesPaid(true);

        // The third argument is the price: 6 here appears as money=6 and revenue 6.0.
        SoulSdk.pay("20001", "acc", "6");
        TestGame.idle();

        assertEquals(Collections.singletonList("PaySuccCallBack()"), TestGame.jsCalls());
        assertEquals("Payment successful", ShadowToast.getTextOfLatestToast());
        assertTrue(last(TestGame.logs("BillingClient")).endsWith(": consumed"));
        // The purchase was consumed, so the store is empty, and the saved order was deleted on
        // success.
        assertEquals(0, storeSize(activity));
        assertTrue(orders(activity).getAll().isEmpty());
        assertEquals(Collections.singletonList("trackEvent token=ADJUST_EVENT_TOKEN_20001 revenue=6.0 currency=USD"),
                TestGame.logs("Adjust"));
        List<String> agent = TestGame.logs("SGAgent");
        // Success records paySucc and then payEnd with result 1.
        assertEquals("paySucc money=6 productId=20001 seqId=null", agent.get(1));
        assertEquals("payEnd result=1 productId=20001 seqId=null", agent.get(2));
    }

    @Test
    public void productWithoutPurchaseIdFailsWithNoProduct() {
        TestGame.start();
        BillingClient.setTestPurchasesPaid(true);

        // 99999 has no purchase ID, so the SKU query carries an empty list and the payment ends as
        // a failure with payEnd result 2.
        SoulSdk.pay("99999", "acc", "1");
        TestGame.idle();

        assertEquals(Collections.singletonList("PayFailCallBack()"), TestGame.jsCalls());
        assertEquals("Payment failed!", ShadowToast.getTextOfLatestToast());
        assertEquals("querySkuDetailsAsync inapp []: 0", last(TestGame.logs("BillingClient")));
        assertEquals("payEnd result=2 productId=99999 seqId=null", last(TestGame.logs("SGAgent")));
    }

    @Test
    public void payTipsCanBeTurnedOff() {
        TestGame.start();

        SoulSdk.setShowPayTipEnable(false);
        SoulSdk.pay("20003", "acc", "2");
        TestGame.idle();

        assertEquals(Collections.singletonList("PayFailCallBack()"), TestGame.jsCalls());
        // With tips off, the callback still arrives but no toast is shown.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkUnknownPayConsumesLeftPurchasesAndHandsBackTheirOrders() {
        AppActivity activity = TestGame.start();

        leavePaidPurchase(activity, "order1", "20002");
        // Through SoulSdk, the leftover purchase is consumed and its order deleted. The second
        // round calls PayProxy directly to see what comes back.
        SoulSdk.checkUnknownPay();
        TestGame.idle();
        assertEquals(0, storeSize(activity));
        assertTrue(orders(activity).getAll().isEmpty());

        leavePaidPurchase(activity, "order2", "20004");
        final DataBundle[] recovered = new DataBundle[1];
        PayProxy.getInstance().checkUnknownPay(null, new ISDKCallBack() {
            @Override
            public void onCallBack(DataBundle dataBundle) {
                recovered[0] = dataBundle;
            }
        });
        TestGame.idle();
        // The bundle carries the serial and the saved productId.
        assertEquals("order2", recovered[0].getString("orderSn"));
        assertEquals("20004", recovered[0].getString("productId"));
        assertEquals(0, storeSize(activity));
        assertTrue(orders(activity).getAll().isEmpty());
    }

    /** Saves an order as ChannelSdk.pay does and pays it in the billing stand-in without consuming it. */
    private static void leavePaidPurchase(final Activity activity, String orderSn, String productId) {
        // The same record shape that pay writes, but with productId only.
        new GooglePaySP(activity).saveOrderData(orderSn, Collections.singletonMap("productId", productId));
        BillingClient.setTestPurchasesPaid(true);
        final BillingClient client = BillingClient.newBuilder(activity).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
            }
        }).build();
        final String accountId = orderSn;
        client.querySkuDetailsAsync(SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList("com.lrds.moli.item" + productId))
                .setType(BillingClient.SkuType.INAPP).build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                // list.get(0) assumes the product exists in the config.
                client.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                        .setSkuDetails(list.get(0)).setObfuscatedAccountId(accountId).build());
            }
        });
        TestGame.idle();
        // Paying is switched off again once the flow has run, leaving exactly one paid but
        // unconsumed purchase.
        BillingClient.setTestPurchasesPaid(false);
        assertEquals(1, storeSize(activity));
    }

    private static int storeSize(Context context) {
        // Counts unconsumed in-app purchases through a fresh client.
        return BillingClient.newBuilder(context).build().queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().size();
    }

    private static SharedPreferences orders(Context context) {
        return context.getSharedPreferences("google_pay_data_cache_sp", Context.MODE_PRIVATE);
    }

    private static String last(List<String> list) {
        // Returns the last element, and throws on an empty list.
        return list.get(list.size() - 1);
    }
}
