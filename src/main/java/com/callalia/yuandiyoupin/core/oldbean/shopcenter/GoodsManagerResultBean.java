/*
 * The outer class has no fields and only namespaces ListBean, one managed goods row: thumbnail,
 * name, price, time, sold and stock counts, and is_on_sale. All are Strings, so on-sale state and
 * stock are compared or parsed as text.
 */
package com.callalia.yuandiyoupin.core.oldbean.shopcenter;

/**
 * 店铺的商品管理
 */
public class GoodsManagerResultBean {
    public static class ListBean {
        private String thumb;
        private String name;
        private String price;
        private String time;
        private String sell_count;
        private String store_count;
        private String is_on_sale;

        public String getThumb() {
            return thumb;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getTime() {
            return time;
        }

        public String getSell_count() {
            return sell_count;
        }

        public String getStore_count() {
            return store_count;
        }

        public String getIs_on_sale() {
            return is_on_sale;
        }
    }
}
