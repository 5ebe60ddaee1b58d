/*
 * Settings handed to initConfig of the vehicle-network SDK, made through its Builder. Values the
 * builder does not set keep their defaults: null/empty strings, false switches and sdkVersion -1
 * (meaning "keep the current one").
 */
package com.jallatec.open.http.base;

import com.dalvotia.enums.AREAType;
import com.jallatec.open.http.enums.ENVType;
import com.jallatec.open.http.enums.InterfaceVer;
import com.jallatec.open.http.enums.LanguageType;

/**
 * Instances come only from Builder because the constructor is private; the class exposes getters
 * but no setters, so a built config can still change only through the Builder that made it.
 */
public class NetworkConfig {
    private String appId;
    private String appSecret;
    private String operator;
    /**
     * No Builder setter writes token, and the same holds for deviceType, interfaceVer,
     * remoteSwitch and the log, push and mutual-auth fields, so they stay null or false in every
     * built config.
     */
    private String token;
    private String deviceType;
    private ENVType envType;
    private AREAType areaType;
    private LanguageType languageType;
    private InterfaceVer interfaceVer;
    private boolean logSwitch;
    private boolean remoteSwitch;
    private String logStore;
    private String logkey;
    private String logSecret;
    private String[] logTag;
    private String pushKey;
    private String pushSecret;
    /**
     * Boxed so null means not chosen, apart from an explicit true or false; isOpenSign returns
     * this Boolean, so unboxing it into a boolean throws when it was never set.
     */
    private Boolean openSign;
    /**
     * No Builder setter writes this, so getSdkVersion returns -1 for every built config.
     */
    private int sdkVersion = -1;
    private boolean httpsMutualAuth;

    private NetworkConfig() {
    }

    public String getAppId() { return appId; }
    public String getAppSecret() { return appSecret; }
    public String getOperator() { return operator; }
    public String getToken() { return token; }
    public String getDeviceType() { return deviceType; }
    public ENVType getEnvType() { return envType; }
    public AREAType getAreaType() { return areaType; }
    public LanguageType getLanguageType() { return languageType; }
    public InterfaceVer getInterfaceVer() { return interfaceVer; }
    public boolean isLogSwitch() { return logSwitch; }
    public boolean isRemoteSwitch() { return remoteSwitch; }
    public String getLogStore() { return logStore; }
    public String getLogkey() { return logkey; }
    public String getLogSecret() { return logSecret; }
    public String[] getLogTag() { return logTag; }
    public String getPushKey() { return pushKey; }
    public String getPushSecret() { return pushSecret; }
    public Boolean isOpenSign() { return openSign; }
    public int getSdkVersion() { return sdkVersion; }
    public boolean isHttpsMutualAuth() { return httpsMutualAuth; }

    public static class Builder {
        /**
         * One config per Builder, created up front; each setter writes into it and returns this
         * for chaining.
         */
        private final NetworkConfig config = new NetworkConfig();

        public Builder setAppId(String appId) { config.appId = appId; return this; }
        public Builder setAppSecret(String appSecret) { config.appSecret = appSecret; return this; }
        public Builder setOperator(String operator) { config.operator = operator; return this; }
        public Builder setEnvType(ENVType envType) { config.envType = envType; return this; }
        public Builder setAreaType(AREAType areaType) { config.areaType = areaType; return this; }
        public Builder setLanguageType(LanguageType languageType) { config.languageType = languageType; return this; }
        public Builder setLogSwitch(boolean logSwitch) { config.logSwitch = logSwitch; return this; }
        public Builder setOpenSign(Boolean openSign) { config.openSign = openSign; return this; }

        /**
         * Returns the same object each time, not a copy: a second build gives the same instance,
         * and setters called after build change a config already handed out.
         */
        public NetworkConfig build() {
            return config;
        }
    }
}
