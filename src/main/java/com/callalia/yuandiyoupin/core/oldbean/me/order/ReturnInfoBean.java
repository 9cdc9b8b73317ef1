/*
 * Models one after-sale refund: a progress block, the refunded goods, and the refund's own number,
 * time, type label, reason and total. It also holds two express and tracking pairs, one for the
 * user and one for the shop. Addresses come in two nested types: ShopRefundAddressBean with
 * consignee, phone and address, and UserAddressBean, which adds zip_code. All leaf values are
 * Strings with getters only, null when absent.
 */
package com.callalia.yuandiyoupin.core.oldbean.me.order;

import java.util.List;

/**
 * 售后详情：进度、商品、退款信息和双方的地址、快递
 */
public class ReturnInfoBean {
    /**
     * Progress block: a title, a tips object with its own title and remark, and process_line as an
     * ordered list of plain strings.
     */
    private ProcessBean process;
    private String goods_thumb;
    private String goods_name;
    private String goods_price;
    private String goods_num;
    /**
     * Kept apart from goods_num, and both are text, so checking a refund count against the bought
     * count needs both parsed.
     */
    private String refund_num;
    private String refund_no;
    private String add_time;
    /**
     * Already a display label; no refund type code is kept beside it.
     */
    private String refund_type_cn;
    private String refund_description;
    private String refund_total;
    /**
     * user_express with user_tracking_number form one pair and shop_express with
     * shop_tracking_number the other; either pair may be null on its own.
     */
    private String user_express;
    private String user_tracking_number;
    private String shop_express;
    private String shop_tracking_number;
    private ShopRefundAddressBean shop_refund_address;
    private UserAddressBean user_address;

    public ProcessBean getProcess() {
        return process;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getRefund_num() {
        return refund_num;
    }

    public String getRefund_no() {
        return refund_no;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getRefund_type_cn() {
        return refund_type_cn;
    }

    public String getRefund_description() {
        return refund_description;
    }

    public String getRefund_total() {
        return refund_total;
    }

    public String getUser_express() {
        return user_express;
    }

    public String getUser_tracking_number() {
        return user_tracking_number;
    }

    public String getShop_express() {
        return shop_express;
    }

    public String getShop_tracking_number() {
        return shop_tracking_number;
    }

    public ShopRefundAddressBean getShop_refund_address() {
        return shop_refund_address;
    }

    public UserAddressBean getUser_address() {
        return user_address;
    }

    public static class ProcessBean {
        private String process_title;
        private ProcessTipsBean process_tips;
        /**
         * Kept in the order received; nothing here sorts the steps or marks the current one.
         */
        private List<String> process_line;

        public String getProcess_title() {
            return process_title;
        }

        public ProcessTipsBean getProcess_tips() {
            return process_tips;
        }

        public List<String> getProcess_line() {
            return process_line;
        }

        public static class ProcessTipsBean {
            private String title;
            private String remark;

            public String getTitle() {
                return title;
            }

            public String getRemark() {
                return remark;
            }
        }
    }

    public static class ShopRefundAddressBean {
        private String consignee;
        private String phone;
        private String address;

        public String getConsignee() {
            return consignee;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * Same fields as ShopRefundAddressBean plus zip_code, yet a separate type, so one cannot be
     * passed where the other is expected.
     */
    public static class UserAddressBean {
        private String consignee;
        private String phone;
        private String zip_code;
        private String address;

        public String getConsignee() {
            return consignee;
        }

        public String getPhone() {
            return phone;
        }

        public String getZip_code() {
            return zip_code;
        }

        public String getAddress() {
            return address;
        }
    }
}
