/*
 * Reads ANDROID_ID from secure settings. The value can be null, and guest login reports that as a
 * failure.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

    // 设备的 ANDROID_ID
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
