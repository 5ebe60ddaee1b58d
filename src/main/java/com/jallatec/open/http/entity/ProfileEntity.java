/* Device and user id pair sent as JSON to set the notification switch. */
package com.jallatec.open.http.entity;

public class ProfileEntity {
    private String deviceId;
    private String userId;

    public ProfileEntity() {
    }

    public ProfileEntity(String deviceId, String userId) {
        this.deviceId = deviceId;
        this.userId = userId;
    }

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
}
