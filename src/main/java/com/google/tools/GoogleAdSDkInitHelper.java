/*
 * Runs MobileAds.initialize at most once per process: the first caller, holding the class lock,
 * sets the flag and initializes, and later callers just return.
 */
package com.google.tools;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Mobile Ads SDK 每个进程只初始化一次，由最先调用的广告插件完成。
 */
public class GoogleAdSDkInitHelper {

    private static boolean isInit = false;

    public static synchronized void init(Context context) {
        if (isInit) {
            return;
        }
        isInit = true;
        MobileAds.initialize(context);
    }
}
