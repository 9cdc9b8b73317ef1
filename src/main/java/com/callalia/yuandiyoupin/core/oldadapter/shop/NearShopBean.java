/*
 * One page of shop search results wrapped in list; ShopBean here is the oldbean near type, not
 * ShopInfoBean.ShopBean.
 */
package com.callalia.yuandiyoupin.core.oldadapter.shop;

import com.callalia.yuandiyoupin.core.oldbean.near.ShopBean;

import java.util.List;

/**
 * 店铺搜索结果：list.shop 为店铺，list.last_id 为下一页的起点
 */
public class NearShopBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        /**
         * A primitive int, so it reads as 0 when unset, unlike ZiChanBean where last_id is a
         * String.
         */
        private int last_id;
        private List<ShopBean> shop;

        public int getLast_id() {
            return last_id;
        }

        public List<ShopBean> getShop() {
            return shop;
        }

        public static class WhereBean {
        }
    }
}
