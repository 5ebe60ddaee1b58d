/* Helpers for building requests: emptiness check, nonce and base URL per environment. */
package com.jallatec.open.http.utils;

import java.util.UUID;

public class HttpUtils {
    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }

    public static String createNonce() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Base URL from system property "iov.baseUrl.<environment>", else "iov.baseUrl". */
    public static String getBaseUrl(String environment) {
        return System.getProperty("iov.baseUrl." + environment, System.getProperty("iov.baseUrl", "http://localhost:8080/"));
    }
}
