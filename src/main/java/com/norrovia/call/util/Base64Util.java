/*
 * UTF-8 text to/from Base64 (message bodies and leave-message data travel Base64-encoded).
 */
package com.norrovia.call.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Util {
    public static String encodeToString(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decodeToString(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
