package com.soul.sdk.plugin.user;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

/** Stand-in for the plug-in SDK's account proxy: each call goes to the user plugin of the config. */
public class UserProxy {
    private static final String TAG = "UserProxy";
    private static final UserProxy sInstance = new UserProxy();

    private UserPluginAdapter mPlugin;

    public static UserProxy getInstance() {
        return sInstance;
    }

    public void setPlugin(UserPluginAdapter plugin) {
        mPlugin = plugin;
    }

    public void login(Activity activity, Map<String, String> userLoginInfo) {
        Log.d(TAG, "login");
        mPlugin.login(activity, userLoginInfo);
    }

    public void switchLogin(Activity activity, Map<String, String> userLoginInfo) {
        Log.d(TAG, "switchLogin");
        mPlugin.switchLogin(activity, userLoginInfo);
    }

    public void logout(Activity activity) {
        Log.d(TAG, "logout");
        mPlugin.logout(activity);
    }

    public void jumpGameRecommend(Activity activity) {
        Log.d(TAG, "jumpGameRecommend");
        mPlugin.jumpGameRecommend(activity);
    }

    public void moreGame(Activity activity) {
        Log.d(TAG, "moreGame");
        mPlugin.moreGame(activity);
    }

    public void exit(Activity activity, Map<String, String> userLoginInfo, IExitListener exitListener) {
        Log.d(TAG, "exit");
        mPlugin.exit(activity, userLoginInfo, exitListener);
    }
}
