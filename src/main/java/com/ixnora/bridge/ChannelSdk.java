/*
 * Connects the plug-in SDK to the Google channel: guest login on ANDROID_ID, Google Play in-app
 * purchases, recovery of paid but unconsumed purchases, a configured game link and a direct exit
 * callback. One shared instance holds what init stores (activity, parsed SDK parameters, order
 * store). pay, checkUnknownPay and jumpLeisureSubject need that state, so init must run first,
 * while login and exit use only their arguments. pay saves each order under a new serial and
 * deletes it on success. checkUnknownPay looks up a recovered serial, returns its saved fields and
 * deletes the record.
 */
package com.ixnora.bridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.ixnora.bridge.tools.GooglePayCheck;
import com.ixnora.bridge.tools.GooglePaySP;
import com.ixnora.bridge.tools.GooglePayUtils;
import com.ixnora.bridge.tools.ISGPayCallback;
import com.soul.sdk.SGProxy;
import com.soul.sdk.common.DataBundle;
import com.soul.sdk.common.ISDKCallBack;
import com.soul.sdk.plugin.pay.IPayCallBack;
import com.soul.sdk.plugin.pay.PayParams;
import com.soul.sdk.plugin.user.IExitListener;
import com.soul.sdk.plugin.user.UserInfos;
import com.soul.sdk.utils.SGDebug;
import com.soul.sdk.utils.json.KJSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.cocos2dx.javascript.utils.DeviceUtils;

/**
 * 
 * @文件描述：Google渠道接入：游客登录、Google Play支付与补单
 *
 */
public class ChannelSdk {
	// GooglePayUtils 的用户取消码，按游戏端约定的取消码 303 返回
	private static final int GOOGLE_USER_CANCELED = 1000005;
	private static final int PAY_CANCEL = 303;

	private static ChannelSdk instance;

	private Activity mActivity;
	private VoPayParam mVoPayParam;
	private GooglePaySP mGooglePaySP;

	/**
	 * Created lazily under the class lock, so every caller shares whatever the latest init stored.
	 */
	public static synchronized ChannelSdk getInstance() {
		if (instance == null) {
			instance = new ChannelSdk();
		}
		return instance;
	}

	public void init(Activity activity, KJSONObject sdkParams) {
		mActivity = activity;
		mVoPayParam = new VoPayParam(sdkParams);
		mGooglePaySP = new GooglePaySP(activity);
	}

	/**Google渠道没有账号体系：以设备的 ANDROID_ID 游客登录
	 * 
	 */
	public void login(Activity activity, Map<String, String> userLoginInfo) {
		// A null or empty ID ends in notifyLoginFailed with code -1, and no user is created.
		String deviceId = DeviceUtils.getDeviceId(activity);
		if (TextUtils.isEmpty(deviceId)) {
			SGProxy.getInstance().notifyLoginFailed(-1, "no device id", userLoginInfo);
			return;
		}
		UserInfos infos = new UserInfos();
		// Only the user ID is set, so an unchanged ANDROID_ID yields the same guest user each
		// time.
		infos.setUserId(deviceId);
		SGProxy.getInstance().notifyLoginSuccess(infos, userLoginInfo);
	}

	public void switchLogin(Activity activity, Map<String, String> userLoginInfo) {
		login(activity, userLoginInfo);
	}

	public void pay(Activity activity, final PayParams payParams, final IPayCallBack callBack) {
		// A random UUID with its hyphens removed, leaving 32 hex characters:
		// 1b4e28ba-2fa1-11d2-883f-0016d3cca427 becomes 1b4e28ba2fa111d2883f0016d3cca427.
		final String orderSn = UUID.randomUUID().toString().replace("-", "");
		// 保存订单，支付成功前被中断时由 checkUnknownPay 找回
		Map<String, String> orderData = new HashMap<>();
		orderData.put("productId", payParams.getProductId());
		orderData.put("price", payParams.getPrice());
		orderData.put("purchaseId", payParams.getPurchaseId());
		orderData.put("sdkUserId", payParams.getSdkUserId());
		// The record is written before the purchase starts, and only the success path below
		// deletes it.
		mGooglePaySP.saveOrderData(orderSn, orderData);

		new GooglePayUtils(activity, orderSn, "google", new ISGPayCallback() {
			@Override
			public void paySuccess(String sdk, Bundle bundle) {
				// The order is deleted before the game hears of success, so checkUnknownPay cannot
				// hand it back afterwards.
				mGooglePaySP.deleteOrderData(orderSn);
				callBack.onSuccess(0, bundle.getString("successMessage"), payParams);
			}

			@Override
			public void payFailed(String sdk, Bundle bundle) {
				int errCode = bundle.getInt("errCode");
				// A user cancel, errCode 1000005, reaches the game as 303. Any other code, for
				// example 6, passes through unchanged, and a missing key reads as 0.
				callBack.onFail(errCode == GOOGLE_USER_CANCELED ? PAY_CANCEL : errCode, bundle.getString("errMessage"), payParams);
			}
		}, payParams.getPurchaseId(), BillingClient.SkuType.INAPP).pay();
	}

	/**补单：已支付未消耗的订单消耗后，把保存的订单数据交给回调
	 * 
	 */
	public void checkUnknownPay(DataBundle params, final ISDKCallBack callBack) {
		// Uses the activity saved by init rather than a parameter, and params is never read.
		new GooglePayCheck(mActivity, BillingClient.SkuType.INAPP, new ISGPayCallback() {
			@Override
			public void paySuccess(String sdk, Bundle bundle) {
				String orderSn = bundle.getString("orderSn");
				Map<String, String> orderData = mGooglePaySP.getOrderData(orderSn);
				mGooglePaySP.deleteOrderData(orderSn);
				DataBundle dataBundle = new DataBundle();
				dataBundle.putString("orderSn", orderSn);
				// Every field that pay saved (productId, price, purchaseId, sdkUserId) becomes a
				// string entry next to orderSn.
				for (Map.Entry<String, String> entry : orderData.entrySet()) {
					dataBundle.putString(entry.getKey(), entry.getValue());
				}
				callBack.onCallBack(dataBundle);
			}

			@Override
			public void payFailed(String sdk, Bundle bundle) {
				// A failure is only logged, and callBack is not invoked.
				SGDebug.w("checkUnknownPay: " + bundle.getString("errMessage"));
			}
		}).checkOrder();
	}

	// 跳转到游戏推荐页面（配置的 gamejump）
	public void jumpLeisureSubject() {
		String gameJump = mVoPayParam.getGameJump();
		if (TextUtils.isEmpty(gameJump)) {
			SGDebug.i("jumpLeisureSubject: no gamejump");
			return;
		}
		// The link is opened as ACTION_VIEW from the activity saved by init.
		mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(gameJump)));
	}

	/**渠道没有退出界面，直接回调退出
	 */
	public void exit(Activity activity, Map<String, String> userLoginInfo, IExitListener exitListener) {
		// The listener is called at once with the same map, so it alone decides what exiting does.
		exitListener.onExit(userLoginInfo);
	}
}
