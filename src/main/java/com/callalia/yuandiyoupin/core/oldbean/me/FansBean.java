/*
 * Fans page data: total_num is a String, and list holds only the entries in this response, so its
 * size need not equal the total.
 */
package com.callalia.yuandiyoupin.core.oldbean.me;

import java.util.List;

/**
 * 粉丝列表：total_num 为粉丝总数
 */
public class FansBean {
    private String total_num;
    private List<ListBean> list;

    public String getTotal_num() {
        return total_num;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String headimgurl;
        private String realname;
        private String phone;
        /**
         * level is text here, as in LoginResultBean and UserInfoBean.
         */
        private String level;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getRealname() {
            return realname;
        }

        public String getPhone() {
            return phone;
        }

        public String getLevel() {
            return level;
        }
    }
}
