/*
 * Has setters for id and name but a getter only for id, so the name is read back through
 * toString(), which returns null when no name was set.
 */
package com.callalia.yuandiyoupin.core.oldbean.near;

/**
 * 行业（也用于服务费比例）：选择器以 toString() 即名称显示
 */
public class IndustryBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
