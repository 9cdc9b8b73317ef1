// Stands in for com.vondear.rxtool.RxDeviceTool (RxTool library, not served): device model, device id and the
// dialer, only the members the app calls.
package com.vondear.rxtool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class RxDeviceTool {

    /**
     * "brand model", e.g. "Xiaomi MI 8".
     */
    public static String getBuildBrandModel() {
        return Build.BRAND + " " + Build.MODEL;
    }

    /**
     * The IMEI when the app may read it, otherwise the ANDROID_ID; never null ("" when neither is known),
     * since the callers put it straight into a form body.
     */
    public static String getIMEI(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (SecurityException | UnsupportedOperationException e) {
            id = null;
        }
        if (id == null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void dial(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
