/*
 * Two lazily created singletons, each tied to its own SharedPreferences file, share the same put
 * and get code through sp(). The instance a caller picks decides which file a value lands in, and
 * so whether clearing the user file removes it. Utils.getContext must be ready before the first
 * read or write, because sp() looks it up on every call.
 */
package com.callalia.yuandiyoupin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具：userInstance() 存当前用户的数据（退出登录时清空），
 * noUserInstance() 存与用户无关的数据（不清空）
 */
public class SPUtils {

    private static SPUtils userInstance;
    private static SPUtils noUserInstance;
    /**
     * The name of the SharedPreferences file this instance reads and writes.
     */
    private final String name;

    private SPUtils(String name) {
        this.name = name;
    }

    /**
     * No SharedPreferences reference is cached here; each call fetches it again by name.
     */
    private SharedPreferences sp() {
        return Utils.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so two threads cannot each create an instance.
     */
    public static synchronized SPUtils userInstance() {
        if (userInstance == null) {
            userInstance = new SPUtils("user_info");
        }
        return userInstance;
    }

    public static synchronized SPUtils noUserInstance() {
        if (noUserInstance == null) {
            noUserInstance = new SPUtils("app_info");
        }
        return noUserInstance;
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, but a get in the same process sees the new value
        // at once. The same holds for the other puts and for clear.
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        // A missing key gives "".
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    public void clear() {
        // Empties only this instance's file.
        sp().edit().clear().apply();
    }
}
