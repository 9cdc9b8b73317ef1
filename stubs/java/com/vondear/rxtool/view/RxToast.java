// Stands in for com.vondear.rxtool.view.RxToast (RxTool library, not served): toasts on the RxTool.init context,
// only the members the app calls.
package com.vondear.rxtool.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.vondear.rxtool.RxTool;

public class RxToast {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast currentToast;

    public static void showToast(String str) {
        show(str, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        show(RxTool.getContext().getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showToastShort(String str) {
        show(str, Toast.LENGTH_SHORT);
    }

    /**
     * Shows a plain short Toast here, while RxTool's success() shows its own styled toast with a
     * success icon.
     */
    public static void success(String str) {
        show(str, Toast.LENGTH_SHORT);
    }

    private static void show(final CharSequence text, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            doShow(text, duration);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    doShow(text, duration);
                }
            });
        }
    }

    private static void doShow(CharSequence text, int duration) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = Toast.makeText(RxTool.getContext(), text, duration);
        currentToast.show();
    }
}
