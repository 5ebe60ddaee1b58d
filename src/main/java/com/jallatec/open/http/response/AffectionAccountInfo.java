/* Affection (family) account reply; UserInfoListBean is one account entry. */
package com.jallatec.open.http.response;

public class AffectionAccountInfo {
    /** One affection account entry. */
    public static class UserInfoListBean {
    }
}
