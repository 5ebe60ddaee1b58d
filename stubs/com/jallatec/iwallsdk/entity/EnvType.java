/*
 * Stand-in for the security SDK's server environments (not the real SDK); fromName matches the
 * environment names the app's config uses, ignoring case, and falls back to PRODUCTION.
 */
package com.jallatec.iwallsdk.entity;

public enum EnvType {
    PRODUCTION, STAGING, TESTING, TEST;

    public static EnvType fromName(String name) {
        for (EnvType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return PRODUCTION;
    }
}
