/* Broadcast actions sent by the vehicle-network layer. */
package com.jallatec.open.http.base;

public class BroadcastAction {
    /** Sent when the account was logged out and the user must log in again. */
    public static final String ACTION_RELOGIN = "com.jallatec.open.http.action.RELOGIN";
}
