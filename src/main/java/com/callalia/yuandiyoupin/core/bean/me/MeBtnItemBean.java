/*
 * Immutable button model built in code, not parsed; both values are fixed in the constructor and
 * have no setters.
 */
package com.callalia.yuandiyoupin.core.bean.me;

/**
 * “我的”页面的功能按钮：标题和图标资源
 */
public class MeBtnItemBean {
    private String title;
    private int icon;

    public MeBtnItemBean(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
