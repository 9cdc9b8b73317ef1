/*
 * One row shared by the order and refund lists; goods holds OrderGoodsBean items. Both
 * order_status and order_status_cn are kept, along with refund fields that only some lists fill.
 */
package com.callalia.yuandiyoupin.core.oldbean.me.order;

import com.callalia.yuandiyoupin.core.oldbean.buy.OrderGoodsBean;

import java.util.List;

/**
 * 订单列表的一项；退款列表里 id 为退款编号
 */
public class OrderBean {
    /**
     * In refund lists this holds the refund id, so don't treat it as an order id there; order_no
     * is the separate order number.
     */
    private String id;
    private String order_no;
    private String shop_name;
    private String order_status;
    private String order_status_cn;
    /**
     * Amount as text, never recomputed here from goods.
     */
    private String total_commodity_price;
    private List<OrderGoodsBean> goods;
    private String refund_status;
    private String refund_type;

    public String getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_status_cn() {
        return order_status_cn;
    }

    public String getTotal_commodity_price() {
        return total_commodity_price;
    }

    public List<OrderGoodsBean> getGoods() {
        return goods;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public String getRefund_type() {
        return refund_type;
    }
}
