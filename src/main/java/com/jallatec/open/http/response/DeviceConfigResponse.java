/* Device config reply: success flag and data with the push alias name. */
package com.jallatec.open.http.response;

public class DeviceConfigResponse {
    private Data data;

    private boolean success;

    public boolean getSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }

    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }

    /** Config data: the push alias name. */
    public static class Data {
        private String aliasName;

        public String getAliasName() { return aliasName; }
        public void setAliasName(String aliasName) { this.aliasName = aliasName; }
    }
}
