package com.soulgame.analytics;

import android.util.Log;

/** Stand-in for the plug-in SDK's analytics agent and its server: each event is logged. */
public class SGAgent {
    private static final String TAG = "SGAgent";

    public static void onPayBeginEvent(String productId, String extra) {
        Log.d(TAG, "payBegin productId=" + productId + " extra=" + extra);
    }

    public static void onPaySuccEvent(int realMoney, String productId, String seqId) {
        Log.d(TAG, "paySucc money=" + realMoney + " productId=" + productId + " seqId=" + seqId);
    }

    public static void onPayEndEvent(int result, String productId, String seqId) {
        Log.d(TAG, "payEnd result=" + result + " productId=" + productId + " seqId=" + seqId);
    }

    public static void exitSdk() {
        Log.d(TAG, "exitSdk");
    }
}
