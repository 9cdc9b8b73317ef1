/*
 * Only the leaf GcBean carries an id and an image; the two upper levels have just a name and
 * children, so anything needing an id must walk down to a leaf.
 */
package com.callalia.yuandiyoupin.core.bean.orderin;

import java.util.List;

/**
 * 商品分类树：一级分类 → 二级分类（GcBeanX）→ 三级分类（GcBean）
 */
public class GoodsCategoryLeft {
    private String name;
    private List<GcBeanX> gc;

    public String getName() {
        return name;
    }

    public List<GcBeanX> getGc() {
        return gc;
    }

    public static class GcBeanX {
        private String name;
        /**
         * Same field name gc as the outer level but a different element type; any child list stays
         * null if parsing leaves it unset.
         */
        private List<GcBean> gc;

        public String getName() {
            return name;
        }

        public List<GcBean> getGc() {
            return gc;
        }

        public static class GcBean {
            private String id;
            private String name;
            private String img;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
