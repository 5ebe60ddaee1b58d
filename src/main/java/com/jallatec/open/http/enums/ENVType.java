package com.jallatec.open.http.enums;

/** Server environment the SDK talks to; the key is sent as X-ENV-TYPE. */
public enum ENVType {
    PRODUCTION("production"), TEST("test");

    private final String key;
    public final String envType;

    ENVType(String key) {
        this.key = key;
        this.envType = key;
    }

    public String getKey() {
        return key;
    }
}
