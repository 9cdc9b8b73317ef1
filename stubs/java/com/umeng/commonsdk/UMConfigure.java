// Stands in for com.umeng.commonsdk.UMConfigure (Umeng common SDK, not served). A plain stand-in: there is no
// Umeng service here, so init only keeps the app key and channel and reports nothing anywhere.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String sAppKey;
    private static String sChannel;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        sAppKey = appkey;
        sChannel = channel;
    }
}
