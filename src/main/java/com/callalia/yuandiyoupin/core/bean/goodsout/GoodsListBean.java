/*
 * Holds one page of goods results: the int paging values page and last_id, a list of BannerBean
 * and a list of GoodsBean, each behind a plain getter and setter.
 */
package com.callalia.yuandiyoupin.core.bean.goodsout;

import com.callalia.yuandiyoupin.core.oldbean.shop.GoodsBean;

import java.io.Serializable;
import java.util.List;

public class GoodsListBean implements Serializable {

    /**
     * Both ints start at 0 and stay 0 if never set, so 0 cannot be told apart from a missing
     * value.
     */
    private int last_id;
    private int page;
    private List<BannerBean> list_banner;
    private List<GoodsBean> list;

    public int getLast_id() {
        return last_id;
    }

    public void setLast_id(int last_id) {
        this.last_id = last_id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<BannerBean> getList_banner() {
        return list_banner;
    }

    public void setList_banner(List<BannerBean> list_banner) {
        this.list_banner = list_banner;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list show up in this
     * bean.
     */
    public List<GoodsBean> getList() {
        return list;
    }

    public void setList(List<GoodsBean> list) {
        this.list = list;
    }
}
