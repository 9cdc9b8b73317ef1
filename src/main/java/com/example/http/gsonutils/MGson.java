/*
 * Each call returns a new Gson with default settings, with no adapters or naming policy
 * registered.
 */
package com.example.http.gsonutils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 网络请求使用的 Gson
 */
public class MGson {

    public static Gson newGson() {
        return new GsonBuilder().create();
    }
}
