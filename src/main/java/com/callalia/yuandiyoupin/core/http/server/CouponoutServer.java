/*
 * Retrofit declarations for coupon lists, parsed as CouponBean or MyCouponBean lists.
 */
package com.callalia.yuandiyoupin.core.http.server;

import com.callalia.yuandiyoupin.base.httpbean.BaseListResult;
import com.callalia.yuandiyoupin.core.http.HttpUtils;
import com.callalia.yuandiyoupin.core.oldbean.me.yhq.CouponBean;
import com.callalia.yuandiyoupin.core.oldbean.me.yhq.MyCouponBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface CouponoutServer {

    /**
     * This overload posts to the same couponList path with no fields.
     */
    @POST("couponList")
    Observable<BaseListResult<CouponBean>> couponList();


    /**
     * This overload posts to the same path with shop_id and goods_id as form fields; the caller
     * picks the overload by whether it has those ids.
     */
    @FormUrlEncoded
    @POST("couponList")
    Observable<BaseListResult<CouponBean>> couponList(@Field("shop_id") String shop_id,
                                                      @Field("goods_id") String goods_id);

    /**
     * myCoupon filters by a type string.
     */
    @FormUrlEncoded
    @POST("myCoupon")
    Observable<BaseListResult<MyCouponBean>> myCoupon(@Field("type") String type);


    class Builder {
        public static CouponoutServer getServer() {
            // Gets the proxy from HttpUtils with the segment "Fansout/" is wrong here; it uses
            // "Couponout/".
            return HttpUtils.getInstance().getServer(CouponoutServer.class, "Couponout/");
        }
    }
}
