/*
 * Retrofit declarations for the saved address list and for region data. province takes no
 * argument, while city and district each post a single id field; all three return lists of
 * PccData.
 */
package com.callalia.yuandiyoupin.core.http.server;

import com.callalia.yuandiyoupin.base.httpbean.BaseListResult;
import com.callalia.yuandiyoupin.core.bean.addressin.AddressBean;
import com.callalia.yuandiyoupin.core.http.HttpUtils;
import com.callalia.yuandiyoupin.core.oldbean.PccData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface AddressOutServer {

    /**
     * No leading slash, so Retrofit resolves the path against the service's base URL, not the host
     * root.
     */
    @POST("address")
    Observable<BaseListResult<AddressBean>> address();

    @POST("province")
    Observable<BaseListResult<PccData>> province();

    @FormUrlEncoded
    @POST("city")
    Observable<BaseListResult<PccData>> city(@Field("id") String id);

    @FormUrlEncoded
    @POST("district")
    Observable<BaseListResult<PccData>> district(@Field("id") String id);

    class Builder{
        public static AddressOutServer getServer(){
            // Gets the proxy from HttpUtils with the segment "Addressout/".
            return HttpUtils.getInstance().getServer(AddressOutServer.class, "Addressout/");
        }
    }
}
