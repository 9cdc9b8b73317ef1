/*
 * Home category entry with a label, an image and an id; all three are set only by parsing.
 */
package com.callalia.yuandiyoupin.core.bean.indexout;

/**
 * 首页分类入口
 */
public class CatelistBean {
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
