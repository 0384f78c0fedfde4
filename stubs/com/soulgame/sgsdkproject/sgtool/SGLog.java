package com.soulgame.sgsdkproject.sgtool;

import android.util.Log;

/** Stand-in for the plug-in SDK's log: debug lines only while debug mode is on. */
public class SGLog {
    private static final String TAG = "SGLog";
    private static boolean sDebug = false;

    public static void setDebugMode(boolean enable) {
        sDebug = enable;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, msg);
        }
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
