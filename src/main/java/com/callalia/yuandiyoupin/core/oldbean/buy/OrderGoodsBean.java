/*
 * Carries one goods line of an order: ids, name, images, quantity, price figures, shipping, spec
 * text, a discount string and a YhqBean, with every amount held as a String. Because it is
 * Serializable, Java serialization writes yhq along with it, so YhqBean must itself be
 * Serializable for that to succeed.
 */
package com.callalia.yuandiyoupin.core.oldbean.buy;

import com.google.gson.annotations.SerializedName;
import com.callalia.yuandiyoupin.core.oldbean.shop.YhqBean;

import java.io.Serializable;

public class OrderGoodsBean implements Serializable {
    private String order_id;
    private String goods_id;
    private String goods_name;
    /**
     * Gson reads and writes this field under the JSON key "thumb", not "thumbX"; goods_thumb is a
     * separate field mapped by its own name.
     */
    @SerializedName("thumb")
    private String thumbX;
    /**
     * price, goods_num, original_price, shipping_fee, goods_total and account_payable are Strings,
     * so callers must parse them and handle null or non-numeric text; nothing here checks how they
     * relate to one another.
     */
    private String price;
    private String goods_num;
    private String original_price;
    private String shipping_fee;
    private String goods_total;
    private String account_payable;
    /**
     * Mapped to the JSON key "shop_id", but Java code must use getShop_idX() and setShop_idX().
     */
    @SerializedName("shop_id")
    private String shop_idX;
    private String spec_str;
    /**
     * Kept as raw text; this class does not parse it.
     */
    private String discount_json;
    private YhqBean yhq;
    private String goods_spec;
    /**
     * goods_spec, goods_spec_ids and spec_str are independent strings, with no check here that
     * they describe the same choice.
     */
    private String goods_spec_ids;
    private String goods_thumb;

    public String getGoods_spec_ids() {
        return goods_spec_ids;
    }

    public void setGoods_spec_ids(String goods_spec_ids) {
        this.goods_spec_ids = goods_spec_ids;
    }

    public String getSpec_str() {
        return spec_str;
    }

    public String getGoods_spec() {
        return goods_spec;
    }

    public void setGoods_spec(String goods_spec) {
        this.goods_spec = goods_spec;
    }

    public void setSpec_str(String spec_str) {
        this.spec_str = spec_str;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getThumbX() {
        return thumbX;
    }

    public void setThumbX(String thumbX) {
        this.thumbX = thumbX;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public String getGoods_total() {
        return goods_total;
    }

    public void setGoods_total(String goods_total) {
        this.goods_total = goods_total;
    }

    public String getAccount_payable() {
        return account_payable;
    }

    public void setAccount_payable(String account_payable) {
        this.account_payable = account_payable;
    }

    public String getShop_idX() {
        return shop_idX;
    }

    public void setShop_idX(String shop_idX) {
        this.shop_idX = shop_idX;
    }

    public String getDiscount_json() {
        return discount_json;
    }

    public void setDiscount_json(String discount_json) {
        this.discount_json = discount_json;
    }

    public YhqBean getYhq() {
        return yhq;
    }

    public void setYhq(YhqBean yhq) {
        this.yhq = yhq;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

}
