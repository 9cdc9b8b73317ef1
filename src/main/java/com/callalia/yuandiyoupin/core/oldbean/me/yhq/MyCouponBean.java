/*
 * Holds a coupon the user owns: amount, condition text, name, validity text and type, as read-only
 * Strings. Unlike CouponBean, it has no id or status flags.
 */
package com.callalia.yuandiyoupin.core.oldbean.me.yhq;

/**
 * 我的优惠券
 */
public class MyCouponBean {
    private String money;
    private String conditions_cn;
    private String name;
    private String effective_time;
    private String coupon_type;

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
}
