package com.jallatec.open.http.enums;

/** Server environment the SDK talks to; the key is sent as X-ENV-TYPE. */
public enum ENVType {
    PRODUCTION("production"), TEST("test");

    private final String key;

    ENVType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
