/* Body for setting the notification switch; entity is the JSON of the profile. */
package com.jallatec.open.http.request;

public class IovNotificationSwitchSetRequest {
    private String entity;

    public IovNotificationSwitchSetRequest() {
    }

    public IovNotificationSwitchSetRequest(String entity) {
        this.entity = entity;
    }

    public String getEntity() { return entity; }
    public void setEntity(String entity) { this.entity = entity; }
}
