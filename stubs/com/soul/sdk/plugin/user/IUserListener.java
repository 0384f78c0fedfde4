package com.soul.sdk.plugin.user;

import java.util.Map;

/** Stand-in for the plug-in SDK's account listener, which the game hands to SGProxy.init. */
public interface IUserListener {
    void onLoginSuccess(UserInfos infos, Map<String, String> extra);

    void onLoginFail(int errorCode, String desc, Map<String, String> extra);

    void onLogout(boolean success);
}
