/*
 * Cart line item: the server supplies every field except check, and only goods_num and check can
 * be changed locally, for quantity edits and selection.
 */
package com.callalia.yuandiyoupin.core.bean.goodsout;

/**
 * 购物车里的一件商品；check 只在本地记录是否勾选
 */
public class GoodsBean {
    private String car_id;
    private String goods_id;
    private String goods_spec_id;
    private String goods_name;
    private String spec_name;
    /**
     * Price and quantity stay strings as received, so totals must parse them; for example "12.50"
     * times "2" gives 25.00.
     */
    private String goods_price;
    private String goods_num;
    private String goods_thumb;
    /**
     * A primitive that is false by default, so an item is unticked unless code sets it.
     */
    private boolean check;

    public String getCar_id() {
        return car_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_spec_id() {
        return goods_spec_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
