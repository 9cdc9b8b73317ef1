/*
 * Holds a page of order lines for a shop. Each ListBean flattens one order number and its status
 * text together with a single goods item's thumb, name, spec, price, count and total. last_id is a
 * plain String with no parsing here.
 */
package com.callalia.yuandiyoupin.core.oldbean.me.order;

import java.util.List;

/**
 * 店铺订单：一页订单商品，last_id 为下一页的起点
 */
public class OrderShopBean {
    private List<ListBean> list;
    private String last_id;

    public List<ListBean> getList() {
        return list;
    }

    public String getLast_id() {
        return last_id;
    }

    public static class ListBean {
        private String order_no;
        /**
         * Display text only; no status code field sits beside it, so there is nothing numeric to
         * branch on.
         */
        private String order_status_str;
        private String goods_thumb;
        private String goods_name;
        private String goods_spec_price_name;
        private String goods_price;
        private String goods_num;
        /**
         * Provided as its own field rather than computed from goods_price and goods_num in this
         * class.
         */
        private String goods_total;

        public String getOrder_no() {
            return order_no;
        }

        public String getOrder_status_str() {
            return order_status_str;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_spec_price_name() {
            return goods_spec_price_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_total() {
            return goods_total;
        }
    }
}
