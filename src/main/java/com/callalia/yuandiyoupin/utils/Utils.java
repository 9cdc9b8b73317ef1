/*
 * getContext returns null until init runs. Storing getApplicationContext() avoids holding on to a
 * passed Activity.
 */
package com.callalia.yuandiyoupin.utils;

import android.content.Context;

/**
 * 保存 Application 的 Context，供不带 Context 的工具类使用
 */
public class Utils {

    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
