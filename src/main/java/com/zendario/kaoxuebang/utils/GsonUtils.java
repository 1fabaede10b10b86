/*
 * Parses a JSON string into an instance of the given class, sharing one Gson instance across all
 * calls.
 */
package com.zendario.kaoxuebang.utils;

import com.google.gson.Gson;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T parseJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
