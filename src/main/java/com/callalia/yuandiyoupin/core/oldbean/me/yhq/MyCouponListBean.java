/*
 * Describes one coupon or discount offered at checkout, with id, amount, texts, type and the
 * same_time flag. Because it is Serializable and checked is not transient, a selected entry keeps
 * its check state when passed through an Intent or Bundle.
 */
package com.callalia.yuandiyoupin.core.oldbean.me.yhq;

import java.io.Serializable;

/**
 * 下单时可用的优惠券或满减：same_time 为 "0" 表示不能和优惠券同时使用；checked 只在本地记录是否选中
 */
public class MyCouponListBean implements Serializable {
    private String id;
    private String money;
    private String conditions_cn;
    private String name;
    private String effective_time;
    private String coupon_type;
    private String same_time;
    /**
     * Starts false; setChecked is the only way it changes.
     */
    private boolean checked;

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

    public String getSame_time() {
        return same_time;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
