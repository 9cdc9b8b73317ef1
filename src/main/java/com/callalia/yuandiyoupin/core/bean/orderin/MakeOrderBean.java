/*
 * Serializable so it can be passed between screens in an Intent; its setters also let code build
 * one by hand with the same two values.
 */
package com.callalia.yuandiyoupin.core.bean.orderin;

import java.io.Serializable;

/**
 * 下单结果：订单编号和应付总额
 */
public class MakeOrderBean implements Serializable {
    private String order_id;
    private String total_commodity_price;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getTotal_commodity_price() {
        return total_commodity_price;
    }

    public void setTotal_commodity_price(String total_commodity_price) {
        this.total_commodity_price = total_commodity_price;
    }
}
