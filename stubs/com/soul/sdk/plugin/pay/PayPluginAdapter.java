package com.soul.sdk.plugin.pay;

import android.app.Activity;

import com.soul.sdk.common.DataBundle;
import com.soul.sdk.common.ISDKCallBack;

/**
 * Stand-in for the plug-in SDK's base of payment plugins: what a plugin does not override does
 * nothing.
 */
public abstract class PayPluginAdapter {
    public void pay(Activity activity, PayParams payParams, IPayCallBack icb) {
    }

    public int getPayPluginType() {
        return 0;
    }

    public void checkUnknownPay(DataBundle params, ISDKCallBack callBack) {
    }

    public boolean isSupportMethod(String methodName) {
        return false;
    }
}
