/*
 * Declares three form-encoded POSTs. applyShop and updateshop send a map that the caller builds,
 * m2sm sends a single money field, and each reply parses as BaseObjResult<Object>.
 */
package com.callalia.yuandiyoupin.core.http.server;

import com.callalia.yuandiyoupin.base.httpbean.BaseObjResult;
import com.callalia.yuandiyoupin.core.http.HttpUtils;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * A null key or value in the map passed to applyShop or updateshop makes Retrofit throw an
 * IllegalArgumentException instead of sending the request.
 */
public interface ShopinServer {
    /**
     * 申请成为商家
     */
    @FormUrlEncoded
    @POST("applyShop")
    Observable<BaseObjResult<Object>> applyShop(@FieldMap Map<String, String> map);
    /**
     * 修改店铺
     */
    @FormUrlEncoded
    @POST("editShop")
    Observable<BaseObjResult<Object>> updateshop(@FieldMap Map<String, String> map);
    /**
     * 点数转赚积分
     */
    @FormUrlEncoded
    @POST("m2sm")
    Observable<BaseObjResult<Object>> m2sm(@Field("money") String money);

    static class Builder {
        public static ShopinServer getServer() {
            return HttpUtils.getInstance().getServer(ShopinServer.class, "Shopin/");
        }
    }
}
