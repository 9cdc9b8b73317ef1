/*
 * Serializable holder for a payment callback result: a notice string, an ali_url string and a
 * WxPayResult kept in wx_url, each reached only through a plain getter and setter pair that stores
 * or returns the value unchecked.
 */
package com.callalia.yuandiyoupin.core.oldbean.zz;

import com.callalia.yuandiyoupin.core.oldbean.WxPayResult;

import java.io.Serializable;

/**
 * 支付回调
 */
public class AliPayResult implements Serializable {

    private String notice;
    private String ali_url;
    private WxPayResult wx_url;

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getAli_url() {
        return ali_url;
    }

    public void setAli_url(String ali_url) {
        this.ali_url = ali_url;
    }


    public WxPayResult getWx_url() {
        return wx_url;
    }

    public void setWx_url(WxPayResult wx_url) {
        this.wx_url = wx_url;
    }
}
