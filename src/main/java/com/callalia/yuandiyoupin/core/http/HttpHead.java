/*
 * init keeps the application Context, not the caller's, so holding it statically doesn't keep an
 * Activity alive.
 */
package com.callalia.yuandiyoupin.core.http;

import android.content.Context;

/**
 * 静态全局 head：接口的公共请求头由 HttpUtilsS.HttpHeadInterceptor 加上，这里只保存 Context
 */
public class HttpHead {

    private static Context context;

    public static void init(Context context) {
        HttpHead.context = context.getApplicationContext();
    }
}
