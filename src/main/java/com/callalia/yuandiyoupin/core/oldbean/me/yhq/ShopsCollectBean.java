/*
 * Holds one saved shop's id, name, thumbnail address and street address as read-only Strings, each
 * null when absent.
 */
package com.callalia.yuandiyoupin.core.oldbean.me.yhq;

/**
 * 收藏的店铺
 */
public class ShopsCollectBean {
    private String id;
    private String shop_name;
    private String thumb;
    private String address;

    public String getId() {
        return id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getAddress() {
        return address;
    }
}
