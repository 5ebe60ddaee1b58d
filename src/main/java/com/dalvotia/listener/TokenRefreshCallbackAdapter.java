/* Told when the token can no longer be refreshed and the user must log in again. */
package com.dalvotia.listener;

public abstract class TokenRefreshCallbackAdapter {
    public void logout() {
    }
}
