/*
 * Stand-in for the outside logging library's extra record fields (not the real library): the user
 * gid and vin that are added to every log line.
 */
package com.hf.log.base;

public class OtherConfig {
    public String gid;
    public String vin;

    public static class Builder {
        private final OtherConfig config = new OtherConfig();

        public Builder setGid(String gid) {
            config.gid = gid;
            return this;
        }

        public Builder setVin(String vin) {
            config.vin = vin;
            return this;
        }

        public OtherConfig build() {
            return config;
        }
    }
}
