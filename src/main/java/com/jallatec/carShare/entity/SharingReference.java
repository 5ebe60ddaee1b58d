/*
 * What a recipient may pass on (sub-sharing): the accepted sharing of the vehicle, whether it
 * allows sub-sharing, and until when.
 */
package com.jallatec.carShare.entity;

public class SharingReference {
    public String vin;
    public String shareId;
    public int supportSubSharing;
    public Long endTime;
}
