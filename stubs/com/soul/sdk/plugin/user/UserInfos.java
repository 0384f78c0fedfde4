package com.soul.sdk.plugin.user;

/** Stand-in for the plug-in SDK's logged-in user; what a channel does not give stays "". */
public class UserInfos {
    private String userId = "";
    private String token = "";
    private String nickName = "";
    private String avatarUrl = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
