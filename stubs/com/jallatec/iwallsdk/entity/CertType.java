/*
 * Stand-in for the security SDK's certificate kinds (not the real SDK).
 */
package com.jallatec.iwallsdk.entity;

public enum CertType {
    DK, HTTPS, THIRD
}
