// Stands in for com.vondear.rxtool.RxTool (RxTool library, not served): the app context holder, MD5 and the
// code-button countdown, only the members the app calls.
package com.vondear.rxtool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class RxTool {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static void init(Context context) {
        RxTool.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 32-character lowercase hex MD5 of the UTF-8 bytes of the string.
     */
    public static String Md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Disables the view and shows the seconds left, then enables it again with endText.
     */
    public static void countDown(final TextView textView, long waitTime, long interval, final String endText) {
        textView.setEnabled(false);
        new CountDownTimer(waitTime, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText("剩余" + (millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(endText);
            }
        }.start();
    }
}
