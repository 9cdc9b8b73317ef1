/*
 * Pairs a specification name with its GoodsSpecItemBean values, whose is fields record which value
 * is selected.
 */
package com.callalia.yuandiyoupin.core.oldbean.shop;

import java.util.List;

/**
 * 规格及其可选值
 */
public class SpecListBean {
    private String name;
    private List<GoodsSpecItemBean> goods_spec_item;

    public String getName() {
        return name;
    }

    public List<GoodsSpecItemBean> getGoods_spec_item() {
        return goods_spec_item;
    }
}
