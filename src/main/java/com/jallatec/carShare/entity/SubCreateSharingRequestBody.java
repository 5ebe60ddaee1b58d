/*
 * Body of sub-create-car-sharing, serialized by Gson: the recipient of an accepted sharing (uid)
 * passes the car of that sharing (shareId, vin) on to another user until endTime.
 */
package com.jallatec.carShare.entity;

public class SubCreateSharingRequestBody {
    public String shareId;
    public String vin;
    public String uid;
    public String toUserPhone;
    public String toUserName;
    public Long endTime;
}
