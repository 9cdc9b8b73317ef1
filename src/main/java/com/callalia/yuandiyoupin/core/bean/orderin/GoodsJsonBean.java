/*
 * Write-only: the constructor sets all four fields and there are no getters, so only
 * reflection-based serialization reads them.
 */
package com.callalia.yuandiyoupin.core.bean.orderin;

/**
 * 提交购物车和下单预览时的一件商品，由 Gson 转成 goods 参数
 */
public class GoodsJsonBean {
    private String cart_id;
    private String goods_id;
    private String goods_num;
    private String goods_spec_id;

    /**
     * All four arguments are strings, so swapping two of them still compiles.
     */
    public GoodsJsonBean(String cart_id, String goods_id, String goods_num, String goods_spec_id) {
        this.cart_id = cart_id;
        this.goods_id = goods_id;
        this.goods_num = goods_num;
        this.goods_spec_id = goods_spec_id;
    }
}
