package com.soulgame.sgsdkproject.sgtool;

import android.content.Context;
import android.content.pm.PackageInfo;

/** Stand-in for the plug-in SDK's app info helper: the manifest's version from the PackageManager. */
public class AppInfoUtil {
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? null : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : (int) info.getLongVersionCode();
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
