/*
 * Holds an id and percent1, both Strings, so percent1 must be parsed before any calculation.
 */
package com.callalia.yuandiyoupin.core.oldbean.shopcenter;

/**
 * 服务费方案：percent1 为比例
 */
public class BaoDanBean {
    private String id;
    private String percent1;

    public String getId() {
        return id;
    }

    public String getPercent1() {
        return percent1;
    }
}
