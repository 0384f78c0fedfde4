package com.soul.sdk.utils;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the plug-in SDK's toast helper. */
public class ToastUtil {
    public static void showShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
