/*
 * One value of a specification. is is its only mutable field, so selection is recorded through
 * setIs with a String rather than a boolean.
 */
package com.callalia.yuandiyoupin.core.oldbean.shop;

/**
 * 规格值：is 为 "1" 表示未选，"2" 表示选中
 */
public class GoodsSpecItemBean {
    private String id;
    private String item;
    private String is;

    public String getId() {
        return id;
    }

    public String getItem() {
        return item;
    }

    public String getIs() {
        return is;
    }

    public void setIs(String is) {
        this.is = is;
    }
}
