package com.callalia.yuandiyoupin.config;

/**
 * <pre>
 *     desc   : 常量管理类
 */
public class Constants {
    /** 应用配置 **/
    public static final boolean IS_DEBUG = true;    // 是否为调试模式
    /**
     * These two hold key strings, not values. Data saved under a key is found only by the same
     * text, so renaming the constant is harmless but editing the string is not.
     */
    public static final String IS_FIRST_IN = "FIST_IN";    // 是否第一次进入App
    public static final String APP_VERSION_CODE = "APP_VERION_CODE";    // App版本号
    /** 请求状态码 **/
    public static final int LOADING_STATE = 1;
    /** 微信 **/
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";    // 微信开放平台的APP_ID
    public static final String WX_SECRECT = "YOUR_WX_SECRET";    // 微信开放平台的secret
    /** Bugly **/
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";    // Bugly的id
}
