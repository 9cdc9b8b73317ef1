/*
 * Subscriber base for payment calls: it parses the raw ResponseBody as JSON and sends either the
 * result string to handleSuccess or the message to handleFail.
 */
package com.callalia.yuandiyoupin.base.http;

import android.content.Context;

import com.example.http.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public abstract class BasePaySubscriber extends BaseSubscriber {

    public BasePaySubscriber() {
    }

    public BasePaySubscriber(Context context) {
        super(context);
    }

    public BasePaySubscriber(SmartRefreshLayout smartRefreshLayout) {
        super(smartRefreshLayout);
    }


    @Override
    public void onNext(Object o) {

        try {
            ResponseBody body = (ResponseBody) o;

            // The bytes are decoded with the platform default charset, and an OkHttp body can be
            // read only once.
            String json = new String(body.bytes());
            LogUtils.e(json);
            JSONObject jsonObject = new JSONObject(json);
            // optInt gives 0 when err is absent, so a body without err counts as a success; for
            // example, {"err":1,"msg":"x"} calls handleFail("x").
            if (jsonObject.optInt("err") == 0){
                handleSuccess(jsonObject.optString("result"));
            }else {
                handleFail(jsonObject.optString("msg"));

            }
        } catch (Exception e) {
            // A failed cast, read or parse logs the stack trace and passes the fixed
            // payment-cancelled text to handleFail.
            StringBuilder logMsg = new StringBuilder();
            for (StackTraceElement ste : e.getStackTrace()) {
                logMsg.append(ste.toString());
                logMsg.append("\n");
            }
            LogUtils.e(logMsg.toString());
            LogUtils.e(e.toString());
            handleFail("支付取消");
        }
    }

    public abstract void handleSuccess(Object result);
}
