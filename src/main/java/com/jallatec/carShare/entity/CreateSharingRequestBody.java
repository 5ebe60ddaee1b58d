/*
 * Body of create-car-sharing, serialized by Gson. The thirteen settings come from the constructor;
 * the recipient's photo and name are set afterwards.
 */
package com.jallatec.carShare.entity;

/**
 * Gson reads the private fields directly, so field names are the JSON keys and renaming one
 * changes the wire format.
 */
public class CreateSharingRequestBody {
    private String vin;
    private String temId;
    private String ownerId;
    private String ownerPhone;
    private String toUserPhone;
    private String systemType;
    /**
     * ignitionTimes goes with the setIgnitionTimes flag. Both are primitives, so they are always
     * serialized, as 0 or false when unset.
     */
    private int ignitionTimes;
    private boolean setIgnitionTimes;
    private int limitedSpeed;
    private int supportSubSharing;
    private int shareType;
    private int functionType;
    private int function;
    /**
     * The photo and name stay null until their setters run, and Gson omits null fields by default,
     * so such a body lacks both keys.
     */
    private String toUserPhoto;
    private String toUserName;

    /**
     * Takes the thirteen values in field order. Many are adjacent ints, so swapping arguments such
     * as shareType and functionType still compiles.
     */
    public CreateSharingRequestBody(String vin, String temId, String ownerId, String ownerPhone, String toUserPhone,
                                    String systemType, int ignitionTimes, boolean setIgnitionTimes, int limitedSpeed,
                                    int supportSubSharing, int shareType, int functionType, int function) {
        this.vin = vin;
        this.temId = temId;
        this.ownerId = ownerId;
        this.ownerPhone = ownerPhone;
        this.toUserPhone = toUserPhone;
        this.systemType = systemType;
        this.ignitionTimes = ignitionTimes;
        this.setIgnitionTimes = setIgnitionTimes;
        this.limitedSpeed = limitedSpeed;
        this.supportSubSharing = supportSubSharing;
        this.shareType = shareType;
        this.functionType = functionType;
        this.function = function;
    }

    public String getToUserPhoto() {
        return toUserPhoto;
    }

    public void setToUserPhoto(String toUserPhoto) {
        this.toUserPhoto = toUserPhoto;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }
}
