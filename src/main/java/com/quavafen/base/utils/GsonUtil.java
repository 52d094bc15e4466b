/*
 * Shares one Gson instance, which is thread-safe, for all JSON parsing and writing.
 */
package com.quavafen.base.utils;

import com.google.gson.Gson;

/**
 * One Gson for the app.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        // A null json string returns null.
        return GSON.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
