/*
 * sLogSwitch is a public mutable static, so any caller can silence all output at once.
 */
package com.example.http.utils;

import android.util.Log;

/**
 * 日志，sLogSwitch 为 false 时不输出
 */
public class LogUtils {

    private static final String TAG = "http";
    public static boolean sLogSwitch = true;

    public static void e(Object msg) {
        if (sLogSwitch) {
            // String.valueOf prints a null message as "null".
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
