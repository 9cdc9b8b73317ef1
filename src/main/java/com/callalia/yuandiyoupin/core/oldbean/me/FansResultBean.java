/*
 * Holds one page of a paged listing: list content typed as NearShopBean.ListBean, together with
 * page, last_id and max_page counters. The nested ListBean and WhereBean describe a shop list with
 * a last_id cursor, a city id, ShopBean entries and a filter; the list field is declared with
 * NearShopBean's types, not with these nested ones.
 */
package com.callalia.yuandiyoupin.core.oldbean.me;

import com.callalia.yuandiyoupin.core.oldadapter.shop.NearShopBean;
import com.callalia.yuandiyoupin.core.oldbean.near.ShopBean;

import java.io.Serializable;
import java.util.List;

public class FansResultBean implements Serializable {

    /**
     * page : 1
     * last_id : 2
     * max_page : 1
     */

    private NearShopBean.ListBean list;
    /**
     * page, last_id and max_page are primitive ints, so an unset value reads as 0 rather than
     * null, and callers cannot tell a missing value from a real zero.
     */
    private int page;
    private int last_id;
    private int max_page;

    public NearShopBean.ListBean getList() {
        return list;
    }

    public void setList(NearShopBean.ListBean list) {
        this.list = list;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLast_id() {
        return last_id;
    }

    public void setLast_id(int last_id) {
        this.last_id = last_id;
    }

    public int getMax_page() {
        return max_page;
    }

    public void setMax_page(int max_page) {
        this.max_page = max_page;
    }

    /**
     * Shop listing block whose where field uses NearShopBean.ListBean.WhereBean and whose shop
     * entries are ShopBean from the near package.
     */
    public static class ListBean {
        private int last_id;
        private String city_id;
        private NearShopBean.ListBean.WhereBean where;
        /**
         * setShop stores the caller's list reference directly, so changes made to that list
         * afterwards show through getShop.
         */
        private List<ShopBean> shop;

        public int getLast_id() {
            return last_id;
        }

        public void setLast_id(int last_id) {
            this.last_id = last_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public NearShopBean.ListBean.WhereBean getWhere() {
            return where;
        }

        public void setWhere(NearShopBean.ListBean.WhereBean where) {
            this.where = where;
        }

        public List<ShopBean> getShop() {
            return shop;
        }

        public void setShop(List<ShopBean> shop) {
            this.shop = shop;
        }

        /**
         * The filter is kept as plain data: _string is condition text, status an int and id a list
         * of strings, none of which is interpreted here.
         */
        public static class WhereBean {
            /**
             * _string : shop.id = user.shop_id and user.status = 0
             * status : 0
             * city_id : 440100
             * id : ["IN","2"]
             */

            private String _string;
            private String city_id;
            private int status;
            private List<String> id;

            public String getCity_id() {
                return city_id;
            }

            public void setCity_id(String city_id) {
                this.city_id = city_id;
            }

            public String get_string() {
                return _string;
            }

            public void set_string(String _string) {
                this._string = _string;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public List<String> getId() {
                return id;
            }

            public void setId(List<String> id) {
                this.id = id;
            }
        }
    }
}
