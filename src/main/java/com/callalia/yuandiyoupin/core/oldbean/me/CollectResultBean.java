/*
 * Favourited goods entry; price is text as sent, so parse it before doing any arithmetic with it.
 */
package com.callalia.yuandiyoupin.core.oldbean.me;

/**
 * 收藏的商品
 */
public class CollectResultBean {
    private String id;
    private String thumb;
    private String name;
    private String price;

    public String getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
