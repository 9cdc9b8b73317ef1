/*
 * Wraps one list of GoodsBean results; no paging cursor is carried.
 */
package com.callalia.yuandiyoupin.core.oldbean.shop;

import java.util.List;

/**
 * 商品搜索结果
 */
public class SearchResultBean {
    private List<GoodsBean> list;

    public List<GoodsBean> getList() {
        return list;
    }
}
