/*
 * Declares the order-side read requests: checkout info, the cart list, order and sub-order detail,
 * the paged order and refund lists, refund detail and pick-up sites. Each is a POST obtained
 * through Builder.getServer and executed when its Observable is subscribed. cartList is the only
 * one without parameters, and therefore the only one without form encoding.
 */
package com.callalia.yuandiyoupin.core.http.server;

import com.callalia.yuandiyoupin.base.httpbean.BaseListResult;
import com.callalia.yuandiyoupin.base.httpbean.BaseObjResult;
import com.callalia.yuandiyoupin.core.bean.orderout.BuyInfoResultBean;
import com.callalia.yuandiyoupin.core.bean.orderout.ShopCarBean;
import com.callalia.yuandiyoupin.core.http.HttpUtils;
import com.callalia.yuandiyoupin.core.oldbean.me.order.OrderInfoBean;
import com.callalia.yuandiyoupin.core.oldbean.me.order.OrderResultBean;
import com.callalia.yuandiyoupin.core.oldbean.me.order.ReturnInfoBean;
import com.callalia.yuandiyoupin.core.oldbean.me.order.SubOrderDBean;
import com.callalia.yuandiyoupin.core.oldbean.shop.PicksiteBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * orderList and refundList page by a last_id field rather than a page number, and both parse into
 * OrderResultBean. orderList also filters by the int order_status, which Retrofit writes into the
 * form as its decimal text, so status 3 is sent as order_status=3.
 */
public interface OrderOutServer {
    /**
     * 去提交订单
     */
    @FormUrlEncoded
    @POST("getBuyInfo")
    Observable<BaseObjResult<BuyInfoResultBean>> getBuyInfo(@Field("goods") String goods, @Field("goods_kind") String goods_kind);
    /**
     * 子订单详情
     */
    @FormUrlEncoded
    @POST("subOrderDetail")
    Observable<BaseObjResult<SubOrderDBean>> subOrderDetail(@Field("order_goods_id") String order_goods_id);
    /**
     * 购物车列表
     */
    @POST("cartList")
    Observable<BaseListResult<ShopCarBean>> cartList();
    /**
     * 获取订单列表
     */
    @FormUrlEncoded
    @POST("orderList")
    Observable<BaseObjResult<OrderResultBean>> orderList(@Field("last_id") String last_id, @Field("order_status") int order_status);
    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("orderDetail")
    Observable<BaseObjResult<OrderInfoBean>> orderDetail(@Field("order_id") String order_id);
    /**
     * 售后详情
     */
    @FormUrlEncoded
    @POST("refundInfo")
    Observable<BaseObjResult<ReturnInfoBean>> refundInfo(@Field("refund_id") String refund_id);
    /**
     * 获取自提点信息
     */
    @FormUrlEncoded
    @POST("getPickSite")
    Observable<BaseObjResult<PicksiteBean>> getPickSite(@Field("goods") String goods, @Field("address_id") String address_id);
    /**
     * 获取售后订单列表
     */
    @FormUrlEncoded
    @POST("refundList")
    Observable<BaseObjResult<OrderResultBean>> refundList(@Field("last_id") String last_id);

    static class Builder {
        public static OrderOutServer getServer() {
            // Built like the other servers, with the Orderout/ prefix.
            return HttpUtils.getInstance().getServer(OrderOutServer.class, "Orderout/");
        }
    }
}
