/*
 * Process-wide settings of the vehicle-network layer: app credentials, operator, environment,
 * area, language, device type and feature flags. Written by the SDK's setters and initConfig, read
 * by the request builders and interceptors at request time.
 */
package com.jallatec.open.http.base;

import com.dalvotia.enums.AREAType;
import com.jallatec.open.http.enums.ENVType;
import com.jallatec.open.http.enums.InterfaceVer;
import com.jallatec.open.http.enums.LanguageType;

public class HttpConfig {
    public static boolean loginNotifyEnabled = false;
    public static boolean pushEnabled = true;
    public static boolean signEnabled = false;
    public static boolean openSign = false;
    public static int sdkVersion = 0;
    public static InterfaceVer interfaceVer = InterfaceVer.V1;
    /**
     * Account types accepted by the verification-code call; index 5 is the device account, the
     * only one sent with a device id.
     */
    public static final String[] accountTypes = {"mobile", "email", "username", "wechat", "apple", "device"};

    private static String appId = "";
    private static String appSecret = "";
    private static String operator = "";
    private static String brand = "";
    private static String deviceType = "mobile";
    private static String envType = ENVType.PRODUCTION.getKey();
    private static String areaType = AREAType.CN.getAreaType();
    private static String language = LanguageType.CHINA.getKey();

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    public static void setAppSecret(String secret) {
        appSecret = secret;
    }

    public static String getOperator() {
        return operator;
    }

    public static void setOperator(String op) {
        operator = op;
        brand = op;
    }

    /** The operator code header carries the configured operator. */
    public static String getOperatorCode() {
        return operator;
    }

    /** Brand name, taken from the operator; never null. */
    public static String getBrand() {
        return brand == null ? "" : brand;
    }

    public static String getEnvType() {
        return envType;
    }

    public static void setEnvType(ENVType type) {
        envType = type.getKey();
    }

    /** Environment name used to pick a base URL (same value as the env type). */
    public static String getEnvironment() {
        return envType;
    }

    public static String getAreaType() {
        return areaType;
    }

    public static void setAreaType(AREAType type) {
        areaType = type.getAreaType();
    }

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(LanguageType type) {
        language = type.getKey();
    }

    public static String getDeviceType() {
        return deviceType;
    }

    public static void setDeviceType(String type) {
        deviceType = type;
    }
}
