package com.soul.sdk.utils;

import android.util.Log;

/** Stand-in for the plug-in SDK's debug log: every line goes to android.util.Log as "SGDebug". */
public class SGDebug {
    private static final String TAG = "SGDebug";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(Object who, String msg) {
        Log.i(TAG, who.getClass().getSimpleName() + ": " + msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void print_d(String msg) {
        d(msg);
    }

    public static void print_i(String msg) {
        i(msg);
    }

    public static void print_v(String msg) {
        v(msg);
    }
}
