/*
 * Region entry with an id and a name; toString is overridden so any list widget that calls it
 * shows the name.
 */
package com.callalia.yuandiyoupin.core.oldbean;

/**
 * 省、市、区：选择器以 toString() 即名称显示
 */
public class PccData {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
