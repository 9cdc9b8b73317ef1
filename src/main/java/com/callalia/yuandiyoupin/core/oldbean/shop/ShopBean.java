/*
 * Holds the seller shown with a goods item: id, name, logo, phone and three counts. The counts are
 * Strings, so any arithmetic needs parsing. shop_id must be compared as text, for example with
 * equals("0"), not as a number.
 */
package com.callalia.yuandiyoupin.core.oldbean.shop;

/**
 * 商品详情里的店铺：shop_id 为 "0" 表示自营
 */
public class ShopBean {
    private String shop_id;
    private String name;
    private String logo;
    private String phone;
    private String like_count;
    private String goods_count;
    private String sell_count;

    public String getShop_id() {
        return shop_id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getPhone() {
        return phone;
    }

    public String getLike_count() {
        return like_count;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public String getSell_count() {
        return sell_count;
    }
}
