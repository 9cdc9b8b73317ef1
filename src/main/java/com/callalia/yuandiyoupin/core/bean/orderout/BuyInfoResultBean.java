/*
 * Nests AddressBean, per-shop GoodsBeanX groups with their GoodsBean items, and two
 * MyCouponListBean lists. The nested goods types and AddressBean are Serializable as well, since
 * Java serialization of the whole object fails on any member that is not. Only the address can be
 * replaced after parsing; goods, totals and coupons stay as the server sent them.
 */
package com.callalia.yuandiyoupin.core.bean.orderout;

import com.callalia.yuandiyoupin.core.bean.addressin.AddressBean;
import com.callalia.yuandiyoupin.core.oldbean.me.yhq.MyCouponListBean;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单页的数据：收货地址、按店铺分组的商品、总价、运费和可用优惠券。
 * 下单时整份以 Gson 转成 json_date 提交，所以商品带上 goods_id、goods_spec_id 和 cart_id
 */
public class BuyInfoResultBean implements Serializable {
    private AddressBean address;
    private List<GoodsBeanX> goods;
    /**
     * Totals stay strings as sent; this class never recalculates them from the goods.
     */
    private String total_price;
    private String total_express_fee;
    private List<MyCouponListBean> coupon_list;
    private List<MyCouponListBean> coupon_auto;

    public AddressBean getAddress() {
        return address;
    }

    /**
     * The only setter on the outer bean: whatever address is set here is what a later
     * serialization of the whole bean carries.
     */
    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public List<GoodsBeanX> getGoods() {
        return goods;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getTotal_express_fee() {
        return total_express_fee;
    }

    public List<MyCouponListBean> getCoupon_list() {
        return coupon_list;
    }

    public List<MyCouponListBean> getCoupon_auto() {
        return coupon_auto;
    }

    public static class GoodsBeanX implements Serializable {
        private String shop_name;
        private String shop_thumb;
        /**
         * Items of one shop; here the shop is identified only by its name and thumbnail.
         */
        private List<GoodsBean> goods;

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_thumb() {
            return shop_thumb;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * goods_id, goods_spec_id and cart_id have no getters; Gson reads fields directly, so they
         * are still written out when the bean is serialized.
         */
        public static class GoodsBean implements Serializable {
            private String goods_id;
            private String goods_spec_id;
            private String cart_id;
            private String goods_name;
            private String spec_name;
            private String goods_price;
            private String goods_num;
            private String goods_thumb;

            public String getGoods_name() {
                return goods_name;
            }

            public String getSpec_name() {
                return spec_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }
        }
    }
}
