package com.soul.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.soul.sdk.plugin.pay.PayPluginAdapter;
import com.soul.sdk.plugin.pay.PayProxy;
import com.soul.sdk.plugin.user.IUserListener;
import com.soul.sdk.plugin.user.UserInfos;
import com.soul.sdk.plugin.user.UserPluginAdapter;
import com.soul.sdk.plugin.user.UserProxy;
import com.soul.sdk.utils.json.KJSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

import org.json.JSONObject;

import sdk.ggs.proxy.SGAdsProxy;

/**
 * Stand-in for the game's plug-in SDK (the host that loads the channel plugins): a small working
 * replacement. init reads the config asset (loaded once per process), creates the user and pay
 * plugins it names by reflection and starts the ads side; the proxies route calls to them, and the
 * login results reach the game's IUserListener.
 */
public class SGProxy {
    private static final String TAG = "SGProxy";
    /** The SDK's config in the app's assets: plugins, ad scenes and the SDK params. */
    public static final String CONFIG_ASSET = "sgsdk_config.json";

    private static final SGProxy sInstance = new SGProxy();

    private Activity mActivity;
    private IUserListener mUserListener;
    private JSONObject mConfig;

    public static SGProxy getInstance() {
        return sInstance;
    }

    public void setLandscape(boolean landscape) {
        Log.d(TAG, "setLandscape " + landscape);
    }

    public void setNeedLogin(boolean needLogin) {
        Log.d(TAG, "setNeedLogin " + needLogin);
    }

    public void setServerNotifyDeliverGoods(boolean serverNotify) {
        Log.d(TAG, "setServerNotifyDeliverGoods " + serverNotify);
    }

    public void setAutoAnAnalytics(boolean auto) {
        Log.d(TAG, "setAutoAnAnalytics " + auto);
    }

    public void init(Activity activity, IUserListener userListener) {
        mActivity = activity;
        mUserListener = userListener;
        JSONObject config = config(activity);
        UserProxy.getInstance().setPlugin((UserPluginAdapter) createPlugin(config.optString("userPlugin")));
        PayProxy.getInstance().setPlugin((PayPluginAdapter) createPlugin(config.optString("payPlugin")));
        SGAdsProxy.getInstance().init(activity, config);
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * The "sdkParams" object of the config, shared: what is put into it is seen by later readers.
     */
    public KJSONObject getSDKParamsJSON(Context context) {
        JSONObject params = config(context).optJSONObject("sdkParams");
        return params == null ? null : new KJSONObject(params);
    }

    public void notifyLoginSuccess(UserInfos infos, Map<String, String> extra) {
        Log.d(TAG, "login success, userId=" + infos.getUserId());
        mUserListener.onLoginSuccess(infos, extra);
    }

    public void notifyLoginFailed(int errorCode, String desc, Map<String, String> extra) {
        Log.d(TAG, "login failed, code=" + errorCode + " " + desc);
        mUserListener.onLoginFail(errorCode, desc, extra);
    }

    public void notifyLogout(boolean success) {
        Log.d(TAG, "logout " + success);
        mUserListener.onLogout(success);
    }

    public void onStart() {
        Log.d(TAG, "onStart");
    }

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public void onStop() {
        Log.d(TAG, "onStop");
    }

    public void onRestart() {
        Log.d(TAG, "onRestart");
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent " + intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult requestCode=" + requestCode);
    }

    public void onBackPressed() {
        Log.d(TAG, "onBackPressed");
        SGAdsProxy.getInstance().onBackPressed();
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        SGAdsProxy.getInstance().onDestroy();
    }

    private JSONObject config(Context context) {
        if (mConfig == null) {
            try {
                InputStream is = context.getAssets().open(CONFIG_ASSET);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = is.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
                is.close();
                mConfig = new JSONObject(out.toString("UTF-8"));
            } catch (Exception e) {
                throw new IllegalStateException("cannot read " + CONFIG_ASSET, e);
            }
        }
        return mConfig;
    }

    private static Object createPlugin(String className) {
        try {
            Object plugin = Class.forName(className).newInstance();
            Log.d(TAG, "loaded plugin " + className);
            return plugin;
        } catch (Exception e) {
            throw new IllegalStateException("cannot create plugin " + className, e);
        }
    }
}
