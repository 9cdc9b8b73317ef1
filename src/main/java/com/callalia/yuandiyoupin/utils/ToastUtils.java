/*
 * Both public methods only queue a Runnable on the main looper and return at once. The toast field
 * is read and written only inside those Runnables, so every access to it happens on the main
 * thread without a lock.
 */
package com.callalia.yuandiyoupin.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts that may be asked for from any thread: they are always shown on the main thread, with the
 * app context from Utils. A new toast replaces the one still showing.
 */
public class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public static void showShortSafe(final CharSequence text) {
        showSafe(text, Toast.LENGTH_SHORT);
    }

    public static void showLongSafe(final CharSequence text) {
        showSafe(text, Toast.LENGTH_LONG);
    }

    private static void showSafe(final CharSequence text, final int duration) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    // Cancelling the previous toast stops rapid messages from queueing up behind
                    // each other.
                    toast.cancel();
                }
                toast = Toast.makeText(Utils.getContext(), text, duration);
                toast.show();
            }
        });
    }
}
