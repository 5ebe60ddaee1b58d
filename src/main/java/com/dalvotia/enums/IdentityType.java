package com.dalvotia.enums;

/** Identity a token exchange is made for. */
public enum IdentityType {
    USER
}
