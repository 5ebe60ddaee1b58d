/*
 * Stand-in for the outside logging library's module config (not the real library): one module's
 * name, environment, credentials, switches, upload store and tags, built with Builder.
 */
package com.hf.log.base;

public class LogConfig {
    public String module;
    public String areaType;
    public String envType;
    public String appid;
    public String appSecret;
    public boolean logcatSwitch = true;
    public boolean logDiskSwitch = true;
    public boolean uploadSwitch;
    public String uploadStore;
    public String logKey;
    public String logSecret;
    public String source;
    public String[] tag;

    public static class Builder {
        private final LogConfig config = new LogConfig();

        public Builder setModule(String module) {
            config.module = module;
            return this;
        }

        public Builder setAreaType(String areaType) {
            config.areaType = areaType;
            return this;
        }

        public Builder setEnvType(String envType) {
            config.envType = envType;
            return this;
        }

        public Builder setAppid(String appid) {
            config.appid = appid;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            config.appSecret = appSecret;
            return this;
        }

        public Builder setLogcatSwitch(boolean logcatSwitch) {
            config.logcatSwitch = logcatSwitch;
            return this;
        }

        public Builder setLogDiskSwitch(boolean logDiskSwitch) {
            config.logDiskSwitch = logDiskSwitch;
            return this;
        }

        public Builder setUploadSwitch(boolean uploadSwitch) {
            config.uploadSwitch = uploadSwitch;
            return this;
        }

        public Builder setUploadStore(String uploadStore) {
            config.uploadStore = uploadStore;
            return this;
        }

        public Builder setLogKey(String logKey) {
            config.logKey = logKey;
            return this;
        }

        public Builder setLogSecret(String logSecret) {
            config.logSecret = logSecret;
            return this;
        }

        public Builder setSource(String source) {
            config.source = source;
            return this;
        }

        public Builder setTag(String... tag) {
            config.tag = tag;
            return this;
        }

        public LogConfig build() {
            return config;
        }
    }
}
