/*
 * Called only when Alipay reports resultStatus "9000".
 */
package com.callalia.yuandiyoupin.alipay;

/**
 * Told when Alipay reports a paid order.
 */
public interface OnAlipayListener {
    void onSuccess(PayResult payResult);
}
