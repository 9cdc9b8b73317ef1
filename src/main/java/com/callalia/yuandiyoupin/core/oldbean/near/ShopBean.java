/*
 * Holds one nearby shop's id, name, thumbnail, address and description, plus distance and total.
 * Both of those are Strings returned exactly as received, with no unit or formatting applied here,
 * so ordering by distance needs parsing.
 */
package com.callalia.yuandiyoupin.core.oldbean.near;

/**
 * 附近店铺列表的一项：distance 为距离，total 为营业额
 */
public class ShopBean {
    private String shop_id;
    private String shop_name;
    private String thumb;
    private String address;
    private String description;
    private String distance;
    private String total;

    public String getShop_id() {
        return shop_id;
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

    public String getDescription() {
        return description;
    }

    public String getDistance() {
        return distance;
    }

    public String getTotal() {
        return total;
    }
}
