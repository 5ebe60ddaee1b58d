/*
 * One sharing as the backend returns it: the settings it was created with, its state, the
 * recipient's user id, and the times and return data recorded as it moved on. status: 0 waiting
 * for the recipient, 1 accepted (in progress), 2 rejected, 3 cancelled, 4 finished,
 * 5 force-finished, 6 closed.
 */
package com.jallatec.carShare.entity;

public class SharingDetail {
    public String shareId;
    public String parentShareId;
    public String vin;
    public String temId;
    public String ownerId;
    public String ownerPhone;
    public String toUserId;
    public String toUserPhone;
    public String toUserPhoto;
    public String toUserName;
    public String systemType;
    public int ignitionTimes;
    public boolean setIgnitionTimes;
    public int limitedSpeed;
    public int supportSubSharing;
    public int shareType;
    public int functionType;
    public int function;
    public int status;
    public Long createTime;
    public Long acceptTime;
    public Long endTime;
    public Long finishTime;
    public String phoneId;
    public String phoneModel;
    public String remark;
    public String returnAddress;
    public String returnLongitude;
    public String returnLatitude;
}
