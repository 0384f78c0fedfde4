package com.soul.sdk.plugin.ads;

import android.util.Log;

import sdk.ggs.proxy.SGAdsProxy;

/**
 * Stand-in for the plug-in SDK's ad proxy the game calls: scenes go to SGAdsProxy, which routes
 * them to the ad plugins. No plugin here serves native ads or ad clicks: those are logged, and a
 * native request is answered with a failure.
 */
public class AdsProxy {
    private static final String TAG = "AdsProxy";
    private static final AdsProxy sInstance = new AdsProxy();

    public static AdsProxy getInstance() {
        return sInstance;
    }

    public void showWithScene(String sceneName, ISGAdsCallback callback) {
        SGAdsProxy.getInstance().show(sceneName, null, callback);
    }

    public void showWithScene(String sceneName, int x, int y, int width, int height, ISGAdsCallback callback) {
        SGAdsProxy.getInstance().show(sceneName, new int[]{x, y, width, height}, callback);
    }

    public boolean isReady(String sceneName) {
        return SGAdsProxy.getInstance().isReady(sceneName);
    }

    public void hideWithScene(String sceneName) {
        SGAdsProxy.getInstance().hide(sceneName);
    }

    public void showNativeAds(String sceneName, ISGNativeAdsListener listener) {
        Log.w(TAG, "showNativeAds " + sceneName + ": no plugin serves native ads");
        listener.onCallback("failed");
    }

    public void onNativeAdsExposure() {
        Log.w(TAG, "onNativeAdsExposure: no native ad shown");
    }

    public void onNativeAdsClick() {
        Log.w(TAG, "onNativeAdsClick: no native ad shown");
    }

    public void clickAd(String sceneName) {
        Log.w(TAG, "clickAd " + sceneName + ": no plugin serves ad clicks");
    }
}
