/*
 * Runs an Alipay payTask.payV2 call for the given order string on its own thread, because the call
 * blocks until payment ends. It then posts the outcome, wrapped in PayResult, to the AlipayHandler
 * under SDK_PAY_FLAG.
 */
package com.callalia.yuandiyoupin.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays the signed order string with the Alipay SDK (it blocks, so off the main thread) and hands
 * the result to the handler.
 */
public class AliPayThread extends Thread {

    private final Activity activity;
    private final String orderInfo;
    private final AlipayHandler handler;

    public AliPayThread(Activity activity, String orderInfo, AlipayHandler handler) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.handler = handler;
    }

    @Override
    public void run() {
        PayTask payTask = new PayTask(activity);
        Map<String, String> result = payTask.payV2(orderInfo, true);
        // obtainMessage puts the PayResult in msg.obj, where handleMessage casts it back.
        handler.sendMessage(handler.obtainMessage(AlipayHandler.SDK_PAY_FLAG, new PayResult(result)));
    }
}
