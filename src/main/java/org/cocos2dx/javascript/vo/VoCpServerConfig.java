/*
 * Holds no state of its own: each getter goes through getParams, so a later change to the SDK
 * parameter object is seen on the next read.
 */
package org.cocos2dx.javascript.vo;

import com.soul.sdk.SGProxy;
import com.soul.sdk.utils.json.KJSONObject;

/**
 * 游戏的服务器开关，来自 SDK 参数（配置里的 ads、showGZH、showWXApplet、pushVideo）。
 * 每次读取时取参数，因为 SoulSdk.init 在 SGProxy 初始化之前就创建了它；没有的键为 0 / false。
 */
public class VoCpServerConfig {

    private KJSONObject getParams() {
        SGProxy proxy = SGProxy.getInstance();
        // Before there is any activity there are no parameters, and each getter falls back to 0 or
        // false.
        return proxy.getActivity() == null ? null : proxy.getSDKParamsJSON(proxy.getActivity());
    }

    public int getAds() {
        KJSONObject params = getParams();
        // A null ads value also reads as 0, as ServiceTest checks.
        return params == null ? 0 : params.optInt("ads");
    }

    public boolean isShowGZH() {
        KJSONObject params = getParams();
        return params != null && params.optBoolean("showGZH");
    }

    public boolean isShowWXApplet() {
        KJSONObject params = getParams();
        return params != null && params.optBoolean("showWXApplet");
    }

    public boolean isPushVideo() {
        KJSONObject params = getParams();
        return params != null && params.optBoolean("pushVideo");
    }
}
