// Stands in for com.umeng.socialize.PlatformConfig (Umeng share SDK, not served): keeps the WeChat app id and
// secret the app gives; with no sign-in service here nothing uses them.
package com.umeng.socialize;

public class PlatformConfig {

    private static String sWeixinAppId;
    private static String sWeixinSecret;

    public static void setWeixin(String appId, String appSecret) {
        sWeixinAppId = appId;
        sWeixinSecret = appSecret;
    }
}
