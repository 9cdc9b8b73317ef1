/*
 * Lazily created double-checked singleton; its only change from the base is the interceptor hook.
 */
package com.callalia.yuandiyoupin.core.http;

import okhttp3.OkHttpClient;

/**
 * 与 HttpUtilsS 相同，另给每个表单 POST 加上公共参数（CommonParamsInterceptor）。
 * 上传文件（multipart）走 HttpUtilsS。
 */
public class HttpUtils extends HttpUtilsS {

    private static HttpUtils instance;

    public static HttpUtils getInstance() {
        if (instance == null) {
            synchronized (HttpUtils.class) {
                if (instance == null) {
                    instance = new HttpUtils();
                }
            }
        }
        return instance;
    }

    @Override
    protected void addInterceptors(OkHttpClient.Builder builder) {
        // Does not call super.addInterceptors, so from this hook only CommonParamsInterceptor is
        // added.
        builder.addInterceptor(new CommonParamsInterceptor());
    }
}
