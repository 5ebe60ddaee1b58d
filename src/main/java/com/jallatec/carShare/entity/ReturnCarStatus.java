/*
 * State of a shared car as the backend knows it: the sharing's status and, once returned, where
 * and when the recipient left it.
 */
package com.jallatec.carShare.entity;

public class ReturnCarStatus {
    public String shareId;
    public String vin;
    public int status;
    public Long finishTime;
    public String returnAddress;
    public String returnLongitude;
    public String returnLatitude;
}
