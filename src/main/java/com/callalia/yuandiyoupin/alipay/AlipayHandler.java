/*
 * A Handler bound to the main looper that receives PayResult messages from AliPayThread. It passes
 * a paid order to the listener and shows a toast for every other status.
 */
package com.callalia.yuandiyoupin.alipay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.callalia.yuandiyoupin.utils.ToastUtils;

/**
 * Gets Alipay's result from AliPayThread on the main thread: a paid order goes to the listener,
 * anything else is told to the user.
 */
public class AlipayHandler extends Handler {

    public static final int SDK_PAY_FLAG = 1;

    private final OnAlipayListener listener;

    public AlipayHandler(OnAlipayListener listener) {
        // The main looper makes handleMessage run on the UI thread, whichever thread created or
        // posts to this handler.
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what are ignored.
        if (msg.what != SDK_PAY_FLAG) {
            return;
        }
        PayResult payResult = (PayResult) msg.obj;
        String resultStatus = payResult.getResultStatus();
        // Only "9000" reaches the listener. "8000" and "6001" get their own toasts, and any other
        // status, including null, gets "支付失败".
        if (TextUtils.equals(resultStatus, "9000")) {
            listener.onSuccess(payResult);
        } else if (TextUtils.equals(resultStatus, "8000")) {
            ToastUtils.showShortSafe("支付结果确认中");
        } else if (TextUtils.equals(resultStatus, "6001")) {
            ToastUtils.showShortSafe("支付已取消");
        } else {
            ToastUtils.showShortSafe("支付失败");
        }
    }
}
