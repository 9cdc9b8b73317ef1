/*
 * Turns the array under a key of an org.json object into typed objects. It writes the array back
 * to JSON text and lets Gson parse that text as a List of clazz.
 */
package com.callalia.yuandiyoupin.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson reads of org.json data.
 */
public class GsonUtil {

    /**
     * The JSON array under key in jsonObject as a list of clazz; an empty list when the key holds
     * no array.
     */
    public static <T> List<T> parseJsonArrayWithGson(JSONObject jsonObject, String key, Class<T> clazz) {
        JSONArray array = jsonObject.optJSONArray(key);
        if (array == null) {
            return new ArrayList<>();
        }
        // getParameterized builds List<clazz> at runtime, since a plain List.class would leave
        // Gson without the element type.
        List<T> list = new Gson().fromJson(array.toString(),
                TypeToken.getParameterized(List.class, clazz).getType());
        // Callers always get a list back, never null.
        return list == null ? new ArrayList<T>() : list;
    }
}
