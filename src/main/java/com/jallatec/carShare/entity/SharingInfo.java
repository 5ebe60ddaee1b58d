/*
 * Sharing summary of one vehicle: how many sharings it has had, and the open one if any.
 */
package com.jallatec.carShare.entity;

public class SharingInfo {
    public String vin;
    public int total;
    public String activeShareId;
    public Integer activeStatus;
}
