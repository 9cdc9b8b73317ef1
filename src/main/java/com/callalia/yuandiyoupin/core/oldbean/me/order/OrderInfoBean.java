/*
 * Holds one order's detail in two branches. OrderBean carries the order-level number, times,
 * payment type, consignee and money fields. goods_list carries the purchased goods grouped by
 * shop, and each group holds its own nested goods_list. Every value is a String or a list, and
 * there are no setters or constructors, so the fields are filled directly, for example by a JSON
 * mapper. Any field never assigned reads back as null, and amounts and counts must be parsed
 * before arithmetic.
 */
package com.callalia.yuandiyoupin.core.oldbean.me.order;

import java.util.List;

/**
 * 订单详情：订单信息和按店铺分组的商品
 */
public class OrderInfoBean {
    private String express_url;
    private OrderBean order;
    /**
     * Outer level of the two-level goods tree: each element is one shop group, and the items
     * themselves sit in that element's own goods_list.
     */
    private List<GoodsListBeanX> goods_list;

    public String getExpress_url() {
        return express_url;
    }

    public OrderBean getOrder() {
        return order;
    }

    public List<GoodsListBeanX> getGoods_list() {
        return goods_list;
    }

    /**
     * Order-level fields only. The money totals arrive as text, so adding total_commodity_price
     * and total_express_fee needs both values parsed first.
     */
    public static class OrderBean {
        private String order_status;
        private String order_no;
        private String add_time;
        private String payment_type;
        private String pay_time;
        private String consignee;
        private String phone;
        private String address;
        private String total_commodity_price;
        private String total_express_fee;

        public String getOrder_status() {
            return order_status;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getPayment_type() {
            return payment_type;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getTotal_commodity_price() {
            return total_commodity_price;
        }

        public String getTotal_express_fee() {
            return total_express_fee;
        }
    }

    /**
     * One shop's group: its name and phone plus the goods from that shop. The name goods_list
     * repeats at this level with a different element type.
     */
    public static class GoodsListBeanX {
        private String shop_name;
        private String phone;
        private List<GoodsListBean> goods_list;

        public String getShop_name() {
            return shop_name;
        }

        public String getPhone() {
            return phone;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /**
         * One purchased line. It has its own order_status, tracking_number and shop_id, so status
         * and tracking can be read per line as well as from OrderBean.
         */
        public static class GoodsListBean {
            private String id;
            private String goods_id;
            private String goods_name;
            private String goods_num;
            private String goods_price;
            private String goods_spec_price_name;
            private String goods_thumb;
            private String order_status;
            private String tracking_number;
            private String shop_id;

            public String getId() {
                return id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_spec_price_name() {
                return goods_spec_price_name;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public String getOrder_status() {
                return order_status;
            }

            public String getTracking_number() {
                return tracking_number;
            }

            public String getShop_id() {
                return shop_id;
            }
        }
    }
}
