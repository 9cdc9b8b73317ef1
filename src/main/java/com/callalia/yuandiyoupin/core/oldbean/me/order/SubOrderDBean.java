/*
 * Carries the order id, goods id and count for an after-sale request, plus the refund types on
 * offer. RefundTypeBean's checked flag is the only mutable state, changed through setChecked.
 */
package com.callalia.yuandiyoupin.core.oldbean.me.order;

import java.util.List;

/**
 * 申请售后的订单商品和可选的售后类型；checked 只在本地记录选中的类型
 */
public class SubOrderDBean {
    private String order_id;
    private String goods_id;
    private String goods_num;
    private List<RefundTypeBean> refund_type;

    public String getOrder_id() {
        return order_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public List<RefundTypeBean> getRefund_type() {
        return refund_type;
    }

    public static class RefundTypeBean {
        private String id;
        private String title;
        /**
         * Defaults to false, so every type starts unselected; nothing here limits the list to a
         * single checked type.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
