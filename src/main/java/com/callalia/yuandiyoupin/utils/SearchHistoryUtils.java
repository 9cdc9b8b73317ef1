/*
 * searchs reads the JSON string stored under a per-class key in SPUtils.noUserInstance and parses
 * it with Gson. saveSearch rebuilds the whole list with the new term first and writes it back, so
 * every save reads and rewrites one string. clearHistory writes "", which searchs reads back as an
 * empty list. The key uses the full class name, so each screen keeps its own history.
 */
package com.callalia.yuandiyoupin.utils;

import android.text.TextUtils;

import com.callalia.yuandiyoupin.core.oldbean.shop.SearchHistoryBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The search history of each search screen, newest first, without repeats, kept on the device (it
 * survives logout). Stored as a JSON list of {"searchStr": ...} under a key made from the screen's
 * class.
 */
public class SearchHistoryUtils {

    /**
     * The most terms kept per screen.
     */
    private static final int MAX_COUNT = 10;
    private static SearchHistoryUtils instance;
    /**
     * One Gson instance serves every read and write.
     */
    private final Gson gson = new Gson();

    public static SearchHistoryUtils getInstance() {
        if (instance == null) {
            instance = new SearchHistoryUtils();
        }
        return instance;
    }

    /**
     * A new list on each call, so callers may keep and change it.
     */
    public List<SearchHistoryBean> searchs(Class<?> clazz) {
        String json = SPUtils.noUserInstance().getString(key(clazz), "");
        List<SearchHistoryBean> list = null;
        if (!TextUtils.isEmpty(json)) {
            // The anonymous TypeToken subclass keeps the element type at runtime for Gson.
            list = gson.fromJson(json, new TypeToken<List<SearchHistoryBean>>() {
            }.getType());
        }
        return list == null ? new ArrayList<SearchHistoryBean>() : list;
    }

    /**
     * Puts the term at the front, dropping an earlier copy of it; only the newest 10 are kept.
     */
    public void saveSearch(Class<?> clazz, String searchStr) {
        if (TextUtils.isEmpty(searchStr)) {
            return;
        }
        // Plain maps holding only "searchStr" give the stored shape that searchs parses back into
        // SearchHistoryBean.
        List<Map<String, String>> items = new ArrayList<>();
        items.add(item(searchStr));
        for (SearchHistoryBean bean : searchs(clazz)) {
            // Checked before each older entry. With 10 stored and none equal to the new term, the
            // list becomes the new term plus the first 9, and the oldest is dropped.
            if (items.size() >= MAX_COUNT) {
                break;
            }
            // equals is case-sensitive, so "Tea" and "tea" are kept as separate entries.
            if (!searchStr.equals(bean.getSearchStr())) {
                items.add(item(bean.getSearchStr()));
            }
        }
        SPUtils.noUserInstance().put(key(clazz), gson.toJson(items));
    }

    public void clearHistory(Class<?> clazz) {
        // Writes "" instead of removing the key; searchs treats both the same.
        SPUtils.noUserInstance().put(key(clazz), "");
    }

    private Map<String, String> item(String searchStr) {
        Map<String, String> item = new LinkedHashMap<>(1);
        item.put("searchStr", searchStr);
        return item;
    }

    private String key(Class<?> clazz) {
        return "search_history_" + clazz.getName();
    }
}
