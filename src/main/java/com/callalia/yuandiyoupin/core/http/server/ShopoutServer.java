/*
 * Declares the store-side requests: entering a store, the fee list, the owner's store, merchant
 * orders paged by last_id, store reviews and the store detail page. Each is obtained through
 * Builder.getServer and sent when subscribed.
 */
package com.callalia.yuandiyoupin.core.http.server;

import com.callalia.yuandiyoupin.base.httpbean.BaseListResult;
import com.callalia.yuandiyoupin.base.httpbean.BaseObjResult;
import com.callalia.yuandiyoupin.core.bean.nearout.ShopInfoBean;
import com.callalia.yuandiyoupin.core.http.HttpUtils;
import com.callalia.yuandiyoupin.core.oldadapter.shop.NearShopBean;
import com.callalia.yuandiyoupin.core.oldbean.me.FansResultBean;
import com.callalia.yuandiyoupin.core.oldbean.me.order.OrderShopBean;
import com.callalia.yuandiyoupin.core.oldbean.near.ShopPJBean;
import com.callalia.yuandiyoupin.core.oldbean.shopcenter.BaoDanBean;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * shop and ownShop post the same caller-built map to the same shop endpoint and differ only in
 * parsing the reply as NearShopBean or FansResultBean. Which method to call therefore depends on
 * the reply shape the caller expects. feeList takes no parameters, so it has no form encoding.
 */
public interface ShopoutServer {
    /**
     * 进入店铺
     */
    @FormUrlEncoded
    @POST("shop")
    Observable<BaseObjResult<NearShopBean>> shop(@FieldMap Map<String, String> map);

    /**
     * 费用列表
     */
    @POST("feeList")
    Observable<BaseListResult<BaoDanBean>> feeList();

    /**
     * 我的店铺
     */
    @FormUrlEncoded
    @POST("shop")
    Observable<BaseObjResult<FansResultBean>> ownShop(@FieldMap Map<String, String> map);

    /**
     * 商家订单列表
     */
    @FormUrlEncoded
    @POST("shopOrder")
    Observable<BaseObjResult<OrderShopBean>> shopOrder(@Field("last_id") String last_id);

    /**
     * 店铺评价
     */
    @FormUrlEncoded
    @POST("shopComment")
    Observable<BaseListResult<ShopPJBean>> shopComment(@FieldMap Map<String, String> map);

    /**
     * 进入商家首页
     */
    @FormUrlEncoded
    @POST("shopDetail")
    Observable<BaseObjResult<ShopInfoBean>> shopDetail(@FieldMap Map<String, String> map);


    static class Builder {
        public static ShopoutServer getServer() {
            // Built like the other servers, with the Shopout/ prefix.
            return HttpUtils.getInstance().getServer(ShopoutServer.class, "Shopout/");
        }
    }
}
