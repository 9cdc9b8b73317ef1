/*
 * Holds one page of group goods: paging values and a list of ListBean records, each record a flat
 * set of fields behind plain getters and setters. The page number and last_id are strings while
 * max_page is an int, so any end-of-list test has to parse page first. ListBean shares 32 of
 * Goods1Bean's 33 field names but has no common type with it, so code that handles both must copy
 * fields between them.
 */
package com.callalia.yuandiyoupin.core.bean.indexout;

import java.io.Serializable;
import java.util.List;

public class GroupGoodsBean implements Serializable {

    /**
     * page and last_id are Strings while max_page is an int, so parse before testing for the last
     * page. With page "3" and max_page 3, Integer.parseInt("3") >= 3 is true, and parsing null or
     * "" throws NumberFormatException.
     */
    private String page;
    private String last_id;
    /**
     * max_page starts at 0 when never set, so a check such as page >= max_page reads as already
     * past the end.
     */
    private int max_page;
    private List<ListBean> list;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getLast_id() {
        return last_id;
    }

    public void setLast_id(String last_id) {
        this.last_id = last_id;
    }

    public int getMax_page() {
        return max_page;
    }

    public void setMax_page(int max_page) {
        this.max_page = max_page;
    }

    /**
     * Returns the stored list itself, which is null until setList runs; callers should null-check
     * before iterating.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Being static, a ListBean holds no reference to a GroupGoodsBean and can be created, passed
     * and serialized on its own; it implements Serializable itself.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String subhead;
        private String name;
        private String product_code;
        /**
         * price, market_price and group_price are text, and equality on text misleads:
         * "19.9".equals("19.90") is false, while new BigDecimal("19.9").compareTo(new
         * BigDecimal("19.90")) is 0.
         */
        private String price;
        private String market_price;
        private String shipping_fee;
        /**
         * up_date and time are separate text fields; nothing here converts either to a date or
         * keeps them in step.
         */
        private String up_date;
        private String shop_id;
        private String images;
        private String video;
        private String hot_id;
        private String goods_kind;
        private String is_group;
        /**
         * The team_* fields are all Strings, so any count or time limit must be parsed by the
         * caller, and none is checked against another here.
         */
        private String team_people_num;
        private String team_time_limit;
        private String team_leader_free;
        private String team_goods_num;
        private String team_leader_free_money;
        private String is_reward;
        private String is_time;
        private String cat_id;
        private String type_id;
        private String sort;
        private String is_on_sale;
        private String time;
        private String ip;
        private String isdel;
        private String shipping_type;
        private String thumb;
        private String click_count;
        private String store_count;
        private String sell_count;
        private String shipping_rule_id;
        private String sell_count2;
        private String service_content;
        /**
         * is_open joins is_group, is_reward, is_time, is_hour and is_pick as text flags; compare
         * them with equals, never ==.
         */
        private String is_open;
        private String shop_name;
        private String cate_name;
        private String hot_name;
        private String is_hour;
        private String buy_alone;
        private String group_price;
        private String group_num;


        /**
         * shop_fee_id takes the place of the shop_fee field found in Goods1Bean, so a copy between
         * the two types cannot map it by name.
         */
        private String shop_fee_id;
        private String is_pick;
        /**
         * picksite is typed Object, so it can hold any value, and callers must test it with
         * instanceof before casting or a ClassCastException follows. Serializing a ListBean whose
         * picksite holds a non-Serializable object throws NotSerializableException.
         */
        private Object picksite;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSubhead() {
            return subhead;
        }

        public void setSubhead(String subhead) {
            this.subhead = subhead;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProduct_code() {
            return product_code;
        }

        public void setProduct_code(String product_code) {
            this.product_code = product_code;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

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

        public String getUp_date() {
            return up_date;
        }

        public void setUp_date(String up_date) {
            this.up_date = up_date;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getHot_id() {
            return hot_id;
        }

        public void setHot_id(String hot_id) {
            this.hot_id = hot_id;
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

        public String getTeam_people_num() {
            return team_people_num;
        }

        public void setTeam_people_num(String team_people_num) {
            this.team_people_num = team_people_num;
        }

        public String getTeam_time_limit() {
            return team_time_limit;
        }

        public void setTeam_time_limit(String team_time_limit) {
            this.team_time_limit = team_time_limit;
        }

        public String getTeam_leader_free() {
            return team_leader_free;
        }

        public void setTeam_leader_free(String team_leader_free) {
            this.team_leader_free = team_leader_free;
        }

        public String getTeam_goods_num() {
            return team_goods_num;
        }

        public void setTeam_goods_num(String team_goods_num) {
            this.team_goods_num = team_goods_num;
        }

        public String getTeam_leader_free_money() {
            return team_leader_free_money;
        }

        public void setTeam_leader_free_money(String team_leader_free_money) {
            this.team_leader_free_money = team_leader_free_money;
        }

        public String getIs_reward() {
            return is_reward;
        }

        public void setIs_reward(String is_reward) {
            this.is_reward = is_reward;
        }

        public String getIs_time() {
            return is_time;
        }

        public void setIs_time(String is_time) {
            this.is_time = is_time;
        }

        public String getCat_id() {
            return cat_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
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

        public String getShipping_type() {
            return shipping_type;
        }

        public void setShipping_type(String shipping_type) {
            this.shipping_type = shipping_type;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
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

        public String getShipping_rule_id() {
            return shipping_rule_id;
        }

        public void setShipping_rule_id(String shipping_rule_id) {
            this.shipping_rule_id = shipping_rule_id;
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

        public String getIs_open() {
            return is_open;
        }

        public void setIs_open(String is_open) {
            this.is_open = is_open;
        }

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

        public String getIs_hour() {
            return is_hour;
        }

        public void setIs_hour(String is_hour) {
            this.is_hour = is_hour;
        }

        public String getShop_fee_id() {
            return shop_fee_id;
        }

        public void setShop_fee_id(String shop_fee_id) {
            this.shop_fee_id = shop_fee_id;
        }
        public String getIs_pick() {
            return is_pick;
        }

        public void setIs_pick(String is_pick) {
            this.is_pick = is_pick;
        }

        /**
         * Returns picksite as stored, with no conversion to any narrower type.
         */
        public Object getPicksite() {
            return picksite;
        }

        public void setPicksite(Object picksite) {
            this.picksite = picksite;
        }

        /**
         * Accessors for buy_alone, group_price and group_num come after picksite, though their
         * fields are declared with the others above; accessor order has no effect on behaviour.
         */
        public String getBuy_alone() {
            return buy_alone;
        }

        public void setBuy_alone(String buy_alone) {
            this.buy_alone = buy_alone;
        }

        public String getGroup_price() {
            return group_price;
        }

        public void setGroup_price(String group_price) {
            this.group_price = group_price;
        }

        /**
         * group_num is text like the team_* values, so parse it before comparing it with any
         * count.
         */
        public String getGroup_num() {
            return group_num;
        }

        public void setGroup_num(String group_num) {
            this.group_num = group_num;
        }
    }
}
