/*
 * Maps each supported language to the locale tag from getKey, which HttpConfig.setLanguage stores
 * as the request language.
 */
package com.jallatec.open.http.enums;

/** Language sent with requests (Accept-Language). */
public enum LanguageType {
    CHINA("zh-CN"), ENGLISH("en-US");

    private final String key;

    LanguageType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
