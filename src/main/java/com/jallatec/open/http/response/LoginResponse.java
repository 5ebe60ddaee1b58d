/* Login reply: the common API's login data, copied over field by field by IovHttpApi.loginResult. */
package com.jallatec.open.http.response;

public class LoginResponse {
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
}
