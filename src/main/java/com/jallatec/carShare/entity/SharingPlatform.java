/*
 * Sharing support of one vehicle: whether it can be shared and the sharing SDK version it runs.
 */
package com.jallatec.carShare.entity;

public class SharingPlatform {
    public String vin;
    public boolean supported;
    public String sdkVersion;
}
