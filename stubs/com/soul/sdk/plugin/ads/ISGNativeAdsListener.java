package com.soul.sdk.plugin.ads;

/** Stand-in for the plug-in SDK's native ad listener. */
public interface ISGNativeAdsListener {
    void onCallback(String type);
}
