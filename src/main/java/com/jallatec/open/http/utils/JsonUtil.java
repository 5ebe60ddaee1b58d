/* JSON serialisation helper. */
package com.jallatec.open.http.utils;

import com.google.gson.Gson;

/**
 * Because getDataBinder below can return null for an unknown layout, this wrapper around Gson must
 * not assume a binding exists.
 */
public class JsonUtil {
    /**
     * Creates a fresh Gson on each call and returns its default JSON text.
     */
    public static String toJson(Object o) {
        return new Gson().toJson(o);
    }
}
