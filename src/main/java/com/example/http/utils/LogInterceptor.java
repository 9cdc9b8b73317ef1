/*
 * An OkHttp interceptor that passes every request on unchanged. Only with debug on does it time
 * the call and write one LogUtils line.
 */
package com.example.http.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 调试时打印请求地址、响应码和耗时
 */
public class LogInterceptor implements Interceptor {

    private final boolean debug;

    public LogInterceptor(boolean debug) {
        this.debug = debug;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!debug) {
            return chain.proceed(request);
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        LogUtils.e(request.method() + " " + request.url() + " -> " + response.code()
                + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
        return response;
    }
}
