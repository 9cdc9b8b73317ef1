/*
 * Wraps a single search string, read-only and null until assigned.
 */
package com.callalia.yuandiyoupin.core.oldbean.shop;

/**
 * 一条搜索记录
 */
public class SearchHistoryBean {
    private String searchStr;

    public String getSearchStr() {
        return searchStr;
    }
}
