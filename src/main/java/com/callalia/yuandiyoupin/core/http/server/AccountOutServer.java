/*
 * Retrofit declaration that fetches the bank card list, parsed as a BaseListResult of
 * BankCardBean.
 */
package com.callalia.yuandiyoupin.core.http.server;

import com.callalia.yuandiyoupin.base.httpbean.BaseListResult;
import com.callalia.yuandiyoupin.core.bean.accountin.BankCardBean;
import com.callalia.yuandiyoupin.core.http.HttpUtils;

import retrofit2.http.POST;

import rx.Observable;

public interface AccountOutServer {

    @POST("bankList")
    Observable<BaseListResult<BankCardBean>> bankList();

    class Builder{
        public static AccountOutServer getServer(){
            // Gets the proxy from HttpUtils with the segment "Accountout/".
            return HttpUtils.getInstance().getServer(AccountOutServer.class, "Accountout/");
        }
    }
}
