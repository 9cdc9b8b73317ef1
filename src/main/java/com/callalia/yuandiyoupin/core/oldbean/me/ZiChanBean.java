/*
 * Account-detail page: each ListBean is one entry with a remark, an amount and a creation date,
 * all as strings.
 */
package com.callalia.yuandiyoupin.core.oldbean.me;

import java.util.List;

/**
 * 账户明细：last_id 为下一页的起点
 */
public class ZiChanBean {
    private List<ListBean> list;
    /**
     * A String here, unlike NearShopBean's int last_id, so an unset value reads as null rather
     * than 0.
     */
    private String last_id;

    public List<ListBean> getList() {
        return list;
    }

    public String getLast_id() {
        return last_id;
    }

    public static class ListBean {
        private String remark;
        private String amount;
        private String cre_date;

        public String getRemark() {
            return remark;
        }

        public String getAmount() {
            return amount;
        }

        public String getCre_date() {
            return cre_date;
        }
    }
}
