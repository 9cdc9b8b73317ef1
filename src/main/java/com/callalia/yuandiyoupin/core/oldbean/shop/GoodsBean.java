/*
 * Describes one product: identity, names, prices, stock and sale counters, shop and category
 * links, media, shipping and pickup settings, and a list of titled detail sections in
 * NoteContentBean. Every scalar is a String, even counts and flags, so conversions happen in the
 * calling code. As a MultiItemEntity from BaseRecyclerViewAdapterHelper it can be placed in a
 * multi-type list adapter, and it is Java-serializable together with its nested sections.
 */
package com.callalia.yuandiyoupin.core.oldbean.shop;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class GoodsBean implements Serializable, MultiItemEntity {

    /**
     * Numbers and flags are held as text, so parse price, market_price and the counts before any
     * arithmetic, and expect null for any field that was never set.
     */
    private String id;
    private String name;
    private String subhead;
    /**
     * price and market_price are independent strings; nothing here keeps one at or below the
     * other.
     */
    private String price;
    private String market_price;
    private String shipping_fee;
    private String cat_id;
    private String thumb;
    /**
     * images is a single String here, unlike the List<String> images in GoodsDetailResultBean, so
     * any splitting into separate addresses is left to the caller.
     */
    private String images;
    private String click_count;
    private String store_count;
    /**
     * sell_count and sell_count2 are separate strings; this class never combines or compares them.
     */
    private String sell_count;
    private String shop_id;
    private String hot_id;
    private String sort;
    /**
     * is_on_sale, isdel, is_hour, is_time, is_group and is_pick are Strings, so checks must
     * compare text with equals and treat null as unset.
     */
    private String is_on_sale;
    private String time;
    private String ip;
    private String isdel;
    private String shop_fee_id;
    private String sell_count2;
    private String service_content;
    private String type_id;
    private String is_hour;
    private String is_time;
    private String is_group;
    private String goods_kind;
    /**
     * shipping_type and shipping_rule_id are opaque strings kept alongside shipping_fee; this
     * class computes no shipping cost.
     */
    private String shipping_type;
    private String shipping_rule_id;
    /**
     * video and product_code are plain strings that may be null; nothing checks their format.
     */
    private String video;
    private String product_code;
    private String is_pick;
    /**
     * Declared as Object, so its runtime shape depends on how the bean was filled; Java
     * serialization of a GoodsBean throws NotSerializableException if the value held here is not
     * Serializable.
     */
    private Object picksite;
    private String goods_type;
    private String goods_num;
    /**
     * This top-level content string is separate from the per-section content inside note_content.
     */
    private String content;
    /**
     * Detail sections, each with a title and a content string; null when never set.
     */
    private List<NoteContentBean> note_content;
    private String shop_name;
    private String cate_name;
    private String hot_name;

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<NoteContentBean> getNote_content() {
        return note_content;
    }

    /**
     * Keeps the list passed in rather than a copy, so later edits to that list are visible through
     * getNote_content().
     */
    public void setNote_content(List<NoteContentBean> note_content) {
        this.note_content = note_content;
    }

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

    public String getShop_fee_id() {
        return shop_fee_id;
    }

    public void setShop_fee_id(String shop_fee_id) {
        this.shop_fee_id = shop_fee_id;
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

    public void setShipping_rule_id(String shipping_rule_id) {
        this.shipping_rule_id = shipping_rule_id;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getIs_pick() {
        return is_pick;
    }

    public void setIs_pick(String is_pick) {
        this.is_pick = is_pick;
    }

    /**
     * Callers must check the runtime type of the returned Object before casting it.
     */
    public Object getPicksite() {
        return picksite;
    }

    public void setPicksite(Object picksite) {
        this.picksite = picksite;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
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

    /**
     * Always returns 0, so a multi-type adapter treats every GoodsBean as the same item type,
     * whatever its goods_kind or goods_type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * One detail section of a product, with a title and a content string; it implements
     * Serializable so that a GoodsBean holding a list of these can be serialized.
     */
    public static class NoteContentBean implements Serializable {
        /**
         * title:详情目录
         */

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
