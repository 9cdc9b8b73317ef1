/*
 * Carries a list of OrderBean entries and a String last_id; both read null when the response
 * leaves them out.
 */
package com.callalia.yuandiyoupin.core.oldbean.me.order;

import java.util.List;

/**
 * 一页订单：last_id 为下一页的起点
 */
public class OrderResultBean {
    private List<OrderBean> list;
    private String last_id;

    public List<OrderBean> getList() {
        return list;
    }

    public String getLast_id() {
        return last_id;
    }
}
