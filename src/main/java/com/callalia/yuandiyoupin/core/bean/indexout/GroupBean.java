/*
 * Group-buy category list; its CateBean matches FlashBean.CateBean field for field but is its own
 * nested type and can't stand in for it.
 */
package com.callalia.yuandiyoupin.core.bean.indexout;

import java.util.List;

/**
 * 拼团分类
 */
public class GroupBean {
    private List<CateBean> cate;

    public List<CateBean> getCate() {
        return cate;
    }

    public static class CateBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
