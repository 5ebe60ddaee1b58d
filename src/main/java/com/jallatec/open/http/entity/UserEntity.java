// Member user health profile, sent and read back per user id.
package com.jallatec.open.http.entity;

public class UserEntity {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
