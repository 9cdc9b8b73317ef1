// Stands in for com.vondear.rxtool.RxAppTool (RxTool library, not served): the app's package name and version
// from the PackageManager, only the members the app calls.
package com.vondear.rxtool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class RxAppTool {

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppVersionName(Context context) {
        PackageInfo pi = getPackageInfo(context);
        return pi == null || pi.versionName == null ? "" : pi.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo pi = getPackageInfo(context);
        return pi == null ? -1 : pi.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
