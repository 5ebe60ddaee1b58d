/* Login / token exchange reply of the TSP. */
package com.dalvotia.entity;

/**
 * Filled by Gson from the reply data. Only userAccount has a setter, so the other fields come from
 * the JSON alone.
 */
public class LoginResponse {
    /**
     * setCurrentUser stores the access token, refresh token, client id and user id under their own
     * preference keys; getUserGid reads gid back from the stored JSON.
     */
    private String accessToken;
    private String refreshToken;
    private String userId;
    private String gid;
    private String clientId;
    private String userAccount;

    public String getAccessToken() { return accessToken; }
    public String getRefreshToken() { return refreshToken; }
    public String getUserId() { return userId; }
    public String getGid() { return gid; }
    public String getClientId() { return clientId; }
    public String getUserAccount() { return userAccount; }
    public void setUserAccount(String userAccount) { this.userAccount = userAccount; }
}
