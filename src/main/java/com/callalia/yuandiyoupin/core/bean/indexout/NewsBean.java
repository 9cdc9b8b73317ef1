/*
 * Because toString returns the raw title, a missing title yields null rather than text.
 */
package com.callalia.yuandiyoupin.core.bean.indexout;

/**
 * 首页资讯：滚动条逐条显示 toString()，即标题
 */
public class NewsBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return title;
    }
}
