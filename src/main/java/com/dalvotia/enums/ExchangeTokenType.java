package com.dalvotia.enums;

/** Kind of token handed to the token exchange; the key is the value the server reads. */
public enum ExchangeTokenType {
    AUTHCODE("authcode");

    private final String key;

    ExchangeTokenType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
