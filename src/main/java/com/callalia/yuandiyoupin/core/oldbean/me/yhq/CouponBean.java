/*
 * Describes a coupon offer: amount, condition text, name, validity text and type, plus the two
 * status flags, all as Strings. is_have alone has a setter, so it can be changed after the object
 * is filled while every other field stays as received.
 */
package com.callalia.yuandiyoupin.core.oldbean.me.yhq;

/**
 * 可领取的优惠券：sell_out 为 "1" 表示已领完，is_have 为 "0" 表示未领取
 */
public class CouponBean {
    private String id;
    private String money;
    private String conditions_cn;
    private String name;
    private String effective_time;
    private String coupon_type;
    private String sell_out;
    private String is_have;

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getConditions_cn() {
        return conditions_cn;
    }

    public String getName() {
        return name;
    }

    public String getEffective_time() {
        return effective_time;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public String getSell_out() {
        return sell_out;
    }

    public String getIs_have() {
        return is_have;
    }

    public void setIs_have(String is_have) {
        this.is_have = is_have;
    }
}
