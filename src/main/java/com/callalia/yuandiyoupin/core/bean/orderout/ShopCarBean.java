/*
 * Groups cart GoodsBean items under their shop; the shop-level check is a separate flag from each
 * item's check, and nothing here keeps the two in step.
 */
package com.callalia.yuandiyoupin.core.bean.orderout;

import com.callalia.yuandiyoupin.core.bean.goodsout.GoodsBean;

import java.util.List;

/**
 * 购物车里的一个店铺和它的商品；check 只在本地记录是否勾选
 */
public class ShopCarBean {
    private String shop_id;
    private String shop_name;
    private List<GoodsBean> goods_list;
    private boolean check;

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public List<GoodsBean> getGoods_list() {
        return goods_list;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
