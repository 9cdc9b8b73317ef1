/*
 * Builds Retrofit service proxies and caches one per interface. getInstance gives a lazily created
 * singleton. init stores the context and debug flag, which the OkHttp client and
 * HttpHeadInterceptor read later, so it must run before the first getServer. getServer sets
 * Retrofit's base to URL_API plus a path segment and gives it a new OkHttp client with timeouts,
 * logging and cache headers. The proxy is then stored so later calls reuse it.
 */
package com.callalia.yuandiyoupin.core.http;

import android.content.Context;

import com.example.http.IpmlTokenGetListener;
import com.example.http.NullOnEmptyConverterFactory;
import com.example.http.gsonutils.MGson;
import com.example.http.utils.CheckNetwork;
import com.example.http.utils.LogInterceptor;
import com.example.http.utils.LogUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtilsS {

    private static HttpUtilsS instance;
    private boolean debug;
    private Context context;
    private IpmlTokenGetListener listener;
    private Gson gson;
    /**
     * Keyed by interface name only: the first baseUrl used for a class wins, and a later call with
     * a different baseUrl gets the first proxy back.
     */
    private ConcurrentHashMap<String, Object> serverMap = new ConcurrentHashMap<>(8);


    public static HttpUtilsS getInstance() {
        if ( instance == null )
        {
            // Check, lock, check again, so threads racing on the first call create only one
            // instance.
            synchronized ( HttpUtilsS.class ) {
                if ( instance == null )
                {
                    instance = new HttpUtilsS();
                }
            }
        }
        return instance;
    }


    public void init(Context context, boolean debug) {
        this.context = context;
        this.debug = debug;

        // The debug flag also switches LogUtils output for the whole process.
        LogUtils.sLogSwitch = debug;
        //静态全局head
        HttpHead.init(context);
    }


    public <T> T getServer(Class<T> clazz, String baseUrl) {
        // Same check-lock-check pattern, so concurrent first requests for one interface create
        // only one proxy.
        if ( !serverMap.containsKey(clazz.getName()) )
        {
            synchronized ( HttpUtilsS.class ) {
                if ( !serverMap.containsKey(clazz.getName()) )
                {
                    LogUtils.e(clazz.getName());
                    serverMap.put(clazz.getName(), getBuilder(HttpConstants.URL_API + baseUrl).build().create(clazz));
                }
            }
        }
        // The cast holds because the value under clazz.getName() was made by create(clazz).
        return (T) serverMap.get(clazz.getName());
    }

    private Retrofit.Builder getBuilder(String url) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(getOkClient());
        builder.baseUrl(url);
        // Retrofit asks converter factories in the order they were added, so
        // NullOnEmptyConverterFactory gets empty bodies before Gson does.
        builder.addConverterFactory(new NullOnEmptyConverterFactory());
        builder.addConverterFactory(GsonConverterFactory.create(getGson()));
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        return builder;
    }


    /**
     * 设置GSON
     *
     */
    private Gson getGson() {
        // Created on first use and then shared by every service this class builds.
        if ( gson == null )
        {
            gson = MGson.newGson();
        }

        return gson;
    }


    private OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        // OkHttp runs application interceptors in the order they were added, so the subclass
        // hook's interceptors run before logging and the header interceptor.
        addInterceptors(builder);
        builder.addInterceptor(new LogInterceptor(debug));
        builder.addInterceptor(new HttpHeadInterceptor());
        return builder.build();
    }


    /**
     * 子类在此加入自己的拦截器
     */
    protected void addInterceptors(OkHttpClient.Builder builder) {
    }


    private OkHttpClient getOkClient() {
        // Builds a new client on every call, so each cached service ends up with its own client.
        return createOkHttpClient();
    }


    class HttpHeadInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            //公共head
            Request.Builder builder = chain.request().newBuilder();
            // addHeader appends rather than replaces, so an Accept header the caller already set
            // is kept next to this one.
            builder.addHeader("Accept", "application/json;versions=1");
            //判断网络
            if ( CheckNetwork.isNetworkConnected(context) )
            {
                // With a connection, a cached response up to 60 seconds old is acceptable.
                int maxAge = 60; // 有网络时 设置缓存超时时间60秒
                builder.addHeader("Cache-Control", "public, max-age=" + maxAge);
            }
            else
            {
                // 无网络时，设置超时为4周
                int maxStale = 60 * 60 * 24 * 28;
                // Offline, the request may use only the cache and takes stale entries up to
                // 60*60*24*28 = 2,419,200 seconds (28 days) old.
                builder.addHeader("Cache-Control", "public, only-if-cached, max-stale=" + maxStale);
            }
            return chain.proceed(builder.build());
        }
    }

}
