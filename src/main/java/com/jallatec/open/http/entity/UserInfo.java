// Platform user profile, queried and modified per user id.
package com.jallatec.open.http.entity;

public class UserInfo {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
