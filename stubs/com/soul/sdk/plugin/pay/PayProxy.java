package com.soul.sdk.plugin.pay;

import android.app.Activity;
import android.util.Log;

import com.soul.sdk.common.DataBundle;
import com.soul.sdk.common.ISDKCallBack;

/** Stand-in for the plug-in SDK's payment proxy: each call goes to the pay plugin of the config. */
public class PayProxy {
    private static final String TAG = "PayProxy";
    private static final PayProxy sInstance = new PayProxy();

    private PayPluginAdapter mPlugin;

    public static PayProxy getInstance() {
        return sInstance;
    }

    public void setPlugin(PayPluginAdapter plugin) {
        mPlugin = plugin;
    }

    public void pay(Activity activity, PayParams payParams, IPayCallBack callBack) {
        Log.d(TAG, "pay productId=" + payParams.getProductId() + " purchaseId=" + payParams.getPurchaseId());
        mPlugin.pay(activity, payParams, callBack);
    }

    public void checkUnknownPay(DataBundle params, ISDKCallBack callBack) {
        Log.d(TAG, "checkUnknownPay");
        mPlugin.checkUnknownPay(params, callBack);
    }
}
