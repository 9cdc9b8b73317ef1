/*
 * Holds a city's id, name and gStr as read-only Strings; being Serializable, it can travel in an
 * Intent or Bundle.
 */
package com.callalia.yuandiyoupin.core.oldbean.near;

import java.io.Serializable;

/**
 * 城市：gStr 为所属字母分组
 */
public class CityData implements Serializable {
    private String id;
    private String name;
    private String gStr;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getgStr() {
        return gStr;
    }
}
