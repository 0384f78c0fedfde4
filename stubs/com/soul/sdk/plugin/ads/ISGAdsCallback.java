package com.soul.sdk.plugin.ads;

import android.os.Bundle;

/**
 * Stand-in for the plug-in SDK's ad callback. Types: 1 incentived, 2 failed, 3 prepared,
 * 4 clicked, 5 closed, 6 loading, 7 exposure; the bundle holds adsSencesNameKey, adsTypeKey and
 * adsPlatformKey.
 */
public interface ISGAdsCallback {
    void onCallback(int callbackType, Bundle bundle);
}
