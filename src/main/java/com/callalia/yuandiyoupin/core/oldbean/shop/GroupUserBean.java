/*
 * Holds one open group: an avatar and name, the people count as a String, end_time and order_id.
 * end_time is an int, so it needs no parsing and reads 0 when absent.
 */
package com.callalia.yuandiyoupin.core.oldbean.shop;

/**
 * 正在拼团的团：end_time 为剩余秒数，order_id 为团的订单编号
 */
public class GroupUserBean {
    private String headimgurl;
    private String name;
    private String group_people_num;
    private int end_time;
    private String order_id;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getName() {
        return name;
    }

    public String getGroup_people_num() {
        return group_people_num;
    }

    public int getEnd_time() {
        return end_time;
    }

    public String getOrder_id() {
        return order_id;
    }
}
