/*
 * Declares the order-side write requests: cart, order creation and payment, cancellation,
 * deletion, receipt confirmation, evaluation, the after-sale refund steps, maidan and baodan.
 * Every method is a form-encoded POST obtained through Builder.getServer, and each is sent when
 * its Observable is subscribed. Calls that only report a status parse as BaseObjResult<Object>,
 * while payOrder, maiDan and baodan parse into AliPayResult.
 */
package com.callalia.yuandiyoupin.core.http.server;

import com.callalia.yuandiyoupin.base.httpbean.BaseObjResult;
import com.callalia.yuandiyoupin.core.bean.orderin.MakeOrderBean;
import com.callalia.yuandiyoupin.core.http.HttpUtils;
import com.callalia.yuandiyoupin.core.oldbean.shop.CartBean;
import com.callalia.yuandiyoupin.core.oldbean.zz.AliPayResult;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * takeDelivery and goodsTakeDelivery post to the same takeDelivery endpoint, one sending order_id
 * and the other goods_id, so the two requests differ only in which field the body carries.
 * returnOrder takes an order_id and goods_id, while refundAddInfo and refundGoodsConfirm address a
 * refund by refund_id. A String argument passed as null is left out of the form rather than sent
 * empty, so a caller can pass null for group_order_id in makeOrder to omit it. A null key or value
 * in the maps for evaluate, maiDan or baodan makes Retrofit throw instead of sending.
 */
public interface OrderInServer {
    /**
     * 加入购物车
     */
    @FormUrlEncoded
    @POST("makeCart")
    Observable<BaseObjResult<CartBean>> makeCart(@Field("goods") String goods, @Field("type") String type);
    /**
     * 生成订单
     */
    @FormUrlEncoded
    @POST("makeOrder")
    Observable<BaseObjResult<MakeOrderBean>> makeOrder(@Field("address_id") String address_id, @Field("json_date") String json_date
            , @Field("goods_kind") String goods_kind,@Field("group_order_id") String group_order_id);

    /**
     * 评价
     */
    @FormUrlEncoded
    @POST("getEvaluate")
    Observable<BaseObjResult<Object>> evaluate(@FieldMap Map<String, String> map);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("cancelOrder")
    Observable<BaseObjResult<Object>> cancelOrder(@Field("order_id") String order_id);
    /**
     * 删除订单
     */
    @FormUrlEncoded
    @POST("deleteOrder")
    Observable<BaseObjResult<Object>> deleteOrder(@Field("order_id") String order_id);
    /**
     * 买单
     */
    @FormUrlEncoded
    @POST("maidan")
    Observable<BaseObjResult<AliPayResult>> maiDan(@FieldMap Map<String, String> map);
    /**
     * 支付订单
     */
    @FormUrlEncoded
    @POST("payOrder")
    Observable<BaseObjResult<AliPayResult>> payOrder(@Field("order_id") String order_id, @Field("pay_type") String pay_type,@Field("pay_password") String pay_password,@Field("goods_kind") String goods_kind);
    /**
     * 确认收货
     */
    @FormUrlEncoded
    @POST("takeDelivery")
    Observable<BaseObjResult<Object>> takeDelivery(@Field("order_id") String order_id);
    /**
     * 按商品确认收货
     */
    @FormUrlEncoded
    @POST("takeDelivery")
    Observable<BaseObjResult<Object>> goodsTakeDelivery(@Field("goods_id") String goods_id);
    /**
     * 普通订单发起售后
     */
    @FormUrlEncoded
    @POST("refundOrder")
    Observable<BaseObjResult<Object>> returnOrder(@Field("order_id") String order_id,@Field("refund_type") String refund_type,
                                                  @Field("refund_reason") String refund_reason,@Field("images") String images,
                                                  @Field("goods_id") String goods_id,@Field("refund_description") String refund_description, @Field("refund_num") String refund_num);
    /**
     * 售后-回寄单号，用户已发货
     */
    @FormUrlEncoded
    @POST("refundAddInfo")
    Observable<BaseObjResult<Object>> refundAddInfo(@Field("refund_id") String refund_id,@Field("user_express") String user_express,
                                                  @Field("user_tracking_number") String user_tracking_number,@Field("user_address_id") String user_address_id);
    /**
     * 售后-确认收货
     */
    @FormUrlEncoded
    @POST("refundGoodsConfirm")
    Observable<BaseObjResult<Object>> refundGoodsConfirm(@Field("refund_id") String refund_id);
    /**
     * 报单
     */
    @FormUrlEncoded
    @POST("baodan")
    Observable<BaseObjResult<AliPayResult>> baodan(@FieldMap Map<String, String> map);

    static class Builder {
        public static OrderInServer getServer() {
            // Built like the other servers, with the Orderin/ prefix.
            return HttpUtils.getInstance().getServer(OrderInServer.class, "Orderin/");
        }
    }
}
