/*
 * Retrofit declaration that claims a coupon by posting its id as a form field.
 */
package com.callalia.yuandiyoupin.core.http.server;

import com.callalia.yuandiyoupin.base.httpbean.BaseObjResult;
import com.callalia.yuandiyoupin.core.http.HttpUtils;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface CouponinServer {

    /**
     * The result payload is untyped, so callers can rely only on the wrapper.
     */
    @FormUrlEncoded
    @POST("getCoupon")
    Observable<BaseObjResult<Object>> getCoupon(@Field("id") String id);


    class Builder {
        public static CouponinServer getServer() {
            // Gets the proxy from HttpUtils with the segment "Couponin/".
            return HttpUtils.getInstance().getServer(CouponinServer.class, "Couponin/");
        }
    }
}
