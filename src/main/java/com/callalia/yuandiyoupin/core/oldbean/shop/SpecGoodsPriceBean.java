/*
 * Holds a price record with an image and a stock count, plus separate group, hour and time prices,
 * all as Strings that callers must parse; it does no arithmetic and can be Java-serialized.
 */
package com.callalia.yuandiyoupin.core.oldbean.shop;

import java.io.Serializable;

public class SpecGoodsPriceBean  implements Serializable{
    /**
     * price : 240.00
     * store_count : 100 库存量
     */

    private String price;
    private String img;
    private String store_count;
    /**
     * group_price, hour_price and time_price are independent of price, and any of them may be
     * null; this class does not choose which one applies.
     */
    private String group_price;
    private String hour_price;
    private String time_price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStore_count() {
        return store_count;
    }

    public void setStore_count(String store_count) {
        this.store_count = store_count;
    }

    public String getGroup_price() {
        return group_price;
    }

    public void setGroup_price(String group_price) {
        this.group_price = group_price;
    }

    public String getHour_price() {
        return hour_price;
    }

    public void setHour_price(String hour_price) {
        this.hour_price = hour_price;
    }

    public String getTime_price() {
        return time_price;
    }

    public void setTime_price(String time_price) {
        this.time_price = time_price;
    }
}
