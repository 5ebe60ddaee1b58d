package com.jallatec.open.http.enums;

/** Why the user was logged out; carried by the re-login broadcast. */
public enum LogoutType {
    LOGOUT
}
