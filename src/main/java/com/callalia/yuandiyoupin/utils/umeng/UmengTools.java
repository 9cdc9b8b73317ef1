/*
 * Registers the app key with Umeng, then the WeChat app id and secret from Constants. It is meant
 * to run once at start, ahead of any UMShareUtils call.
 */
package com.callalia.yuandiyoupin.utils.umeng;

import android.content.Context;

import com.callalia.yuandiyoupin.config.Constants;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

/**
 * Starts the Umeng SDK and gives it the WeChat keys for WeChat sign-in and sharing.
 */
public class UmengTools {

    public static final String UMENG_APP_KEY = "YOUR_UMENG_APPKEY";

    public static void init(Context context) {
        // The channel "umeng" and the phone device type are fixed here rather than taken from the
        // caller.
        UMConfigure.init(context, UMENG_APP_KEY, "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin(Constants.WX_APP_ID, Constants.WX_SECRECT);
    }
}
