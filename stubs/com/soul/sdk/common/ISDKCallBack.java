package com.soul.sdk.common;

/** Stand-in for the plug-in SDK's general callback. */
public interface ISDKCallBack {
    void onCallBack(DataBundle dataBundle);
}
