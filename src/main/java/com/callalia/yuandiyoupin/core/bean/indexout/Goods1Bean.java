/*
 * Carries one goods record as 33 String fields, each read and written directly by its own getter
 * and setter with no validation, trimming or defaults. ShopIndexResultBean.GoodsTodayBean keeps a
 * list of these as goods_list, which is how this record reaches the shop index data. Numbers and
 * flags are all held as text, so any arithmetic, ordering or flag test has to parse or compare the
 * strings in the caller.
 */
package com.callalia.yuandiyoupin.core.bean.indexout;

import java.io.Serializable;

public class Goods1Bean implements Serializable {
        private String id;
        private String name;
        private String subhead;
        /**
         * price, market_price and shipping_fee are text, so comparing them as strings misorders
         * values: "10".compareTo("9.9") is negative, so "10" sorts before "9.9". Parse them, for
         * example with new BigDecimal, before comparing or adding.
         */
        private String price;
        private String market_price;
        private String shipping_fee;
        private String cat_id;
        private String thumb;
        private String images;
        /**
         * The counts are text too. Integer.parseInt throws NumberFormatException on null, on ""
         * and on a value such as "1.5", so guard before parsing.
         */
        private String click_count;
        private String store_count;
        private String sell_count;
        private String shop_id;
        private String hot_id;
        private String sort;
        /**
         * Flag fields such as is_on_sale, isdel, is_group, is_hour and is_time must be compared
         * with equals, since == on two String objects compares references, not content.
         */
        private String is_on_sale;
        private String time;
        private String ip;
        private String isdel;
        /**
         * shop_fee has no matching field in GroupGoodsBean.ListBean, which has shop_fee_id
         * instead, so copying between the two types must handle this name by hand.
         */
        private String shop_fee;
        private String sell_count2;
        private String service_content;
        private String type_id;
        private String goods_kind;
        private String is_group;
        private String is_hour;
        private String is_time;
        private String shipping_type;
        private String shipping_rule_id;
        private String video;
        private String shop_name;
        private String cate_name;
        private String hot_name;


        /**
         * Getters return the stored value unchanged, null included, and setters overwrite it with
         * whatever is passed.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSubhead() {
            return subhead;
        }

        public void setSubhead(String subhead) {
            this.subhead = subhead;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * The underscore stays in accessor names, so bean introspection turns getMarket_price and
         * setMarket_price into a property named market_price, the same as the field.
         */
        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public void setShipping_fee(String shipping_fee) {
            this.shipping_fee = shipping_fee;
        }

        public String getCat_id() {
            return cat_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getClick_count() {
            return click_count;
        }

        public void setClick_count(String click_count) {
            this.click_count = click_count;
        }

        public String getStore_count() {
            return store_count;
        }

        public void setStore_count(String store_count) {
            this.store_count = store_count;
        }

        public String getSell_count() {
            return sell_count;
        }

        public void setSell_count(String sell_count) {
            this.sell_count = sell_count;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getHot_id() {
            return hot_id;
        }

        public void setHot_id(String hot_id) {
            this.hot_id = hot_id;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getIs_on_sale() {
            return is_on_sale;
        }

        public void setIs_on_sale(String is_on_sale) {
            this.is_on_sale = is_on_sale;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getIsdel() {
            return isdel;
        }

        public void setIsdel(String isdel) {
            this.isdel = isdel;
        }

        public String getShop_fee() {
            return shop_fee;
        }

        public void setShop_fee(String shop_fee) {
            this.shop_fee = shop_fee;
        }

        public String getSell_count2() {
            return sell_count2;
        }

        public void setSell_count2(String sell_count2) {
            this.sell_count2 = sell_count2;
        }

        public String getService_content() {
            return service_content;
        }

        public void setService_content(String service_content) {
            this.service_content = service_content;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getGoods_kind() {
            return goods_kind;
        }

        public void setGoods_kind(String goods_kind) {
            this.goods_kind = goods_kind;
        }

        public String getIs_group() {
            return is_group;
        }

        public void setIs_group(String is_group) {
            this.is_group = is_group;
        }

        public String getIs_hour() {
            return is_hour;
        }

        public void setIs_hour(String is_hour) {
            this.is_hour = is_hour;
        }

        public String getIs_time() {
            return is_time;
        }

        public void setIs_time(String is_time) {
            this.is_time = is_time;
        }

        public String getShipping_type() {
            return shipping_type;
        }

        public void setShipping_type(String shipping_type) {
            this.shipping_type = shipping_type;
        }

        public String getShipping_rule_id() {
            return shipping_rule_id;
        }

        /**
         * shipping_type and shipping_rule_id are set separately; changing one leaves the other as
         * it was, so keep them consistent at the call site.
         */
        public void setShipping_rule_id(String shipping_rule_id) {
            this.shipping_rule_id = shipping_rule_id;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        /**
         * shop_name, cate_name and hot_name sit beside shop_id, cat_id and hot_id, but nothing
         * here ties a name to its id, so setting one never updates the other.
         */
        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public String getHot_name() {
            return hot_name;
        }

        public void setHot_name(String hot_name) {
            this.hot_name = hot_name;
        }
    }
