/*
 * Wraps the map from payV2, keeping resultStatus and the result JSON string. getResultData parses
 * that JSON with Gson into ResultData and AlipayTradeAppPayResponse, whose field names match the
 * JSON keys because Gson maps fields by name.
 */
package com.callalia.yuandiyoupin.alipay;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;

/**
 * What PayTask.payV2 returns: resultStatus ("9000" paid, "8000" being processed, "6001" cancelled
 * by the user, others failed) and result, the JSON of Alipay's answer, whose
 * alipay_trade_app_pay_response carries the trade number and amount.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null. AlipayHandler then treats the status as a failure.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * The result JSON read into its fields; null when there is none.
     */
    public ResultData getResultData() {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        // A new parse runs on every call, so callers should keep the returned object rather than
        // call this repeatedly.
        return new Gson().fromJson(result, ResultData.class);
    }

    public static class ResultData {
        private AlipayTradeAppPayResponse alipay_trade_app_pay_response;

        public AlipayTradeAppPayResponse getAlipay_trade_app_pay_response() {
            return alipay_trade_app_pay_response;
        }
    }

    public static class AlipayTradeAppPayResponse {
        private String out_trade_no;
        private String total_amount;

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getTotal_amount() {
            return total_amount;
        }
    }
}
