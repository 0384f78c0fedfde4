/*
 * Payment plugin that hands payment and unknown-order checks straight to the ChannelSdk singleton
 * and reports a fixed plugin type.
 */
package com.ixnora.bridge;

import android.app.Activity;

import com.soul.sdk.common.DataBundle;
import com.soul.sdk.common.ISDKCallBack;
import com.soul.sdk.plugin.pay.IPayCallBack;
import com.soul.sdk.plugin.pay.PayParams;
import com.soul.sdk.plugin.pay.PayPluginAdapter;

/**
 * 
 * @文件描述：OPPO支付插件
 *
 */
public class PayPlugin extends PayPluginAdapter{
	
	@Override
	public void pay(Activity activity, PayParams payParams, IPayCallBack icb) {
		ChannelSdk.getInstance().pay(activity, payParams,icb);
	}

	@Override
	public int getPayPluginType() {
		// Constant type code, returned unchanged on every call.
		return 201;
	}

	@Override
	public void checkUnknownPay(DataBundle params, ISDKCallBack callBack) {
		ChannelSdk.getInstance().checkUnknownPay(params, callBack);
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		// Reports every method name, null included, as supported.
		return true;
	}
	
}
