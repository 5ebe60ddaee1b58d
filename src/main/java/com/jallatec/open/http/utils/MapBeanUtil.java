/* Converts a string map into a bean of the given class (map keys = field names). */
package com.jallatec.open.http.utils;

import com.google.gson.Gson;

import java.util.Map;

public class MapBeanUtil {
    public static <T> T toBean(Class<T> cls, Map<String, String> map) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(map), cls);
    }
}
