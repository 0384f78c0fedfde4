package com.soul.sdk.plugin.user;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for the plug-in SDK's base of account plugins: what a plugin does not override does
 * nothing.
 */
public abstract class UserPluginAdapter {
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    public void login(Activity activity, Map<String, String> userLoginInfo) {
    }

    public void switchLogin(Activity activity, Map<String, String> userLoginInfo) {
    }

    public void logout(Activity activity) {
    }

    public void jumpGameRecommend(Activity activity) {
    }

    public void moreGame(Activity activity) {
    }

    public void exit(Activity activity, Map<String, String> userLoginInfo, IExitListener exitListener) {
    }
}
