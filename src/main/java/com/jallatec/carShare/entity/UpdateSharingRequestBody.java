/*
 * Body of update-car-sharing, serialized by Gson: the share and the side (1 owner, 2 recipient)
 * asking for the update.
 */
package com.jallatec.carShare.entity;

public class UpdateSharingRequestBody {
    private String shareId;
    private int userType;

    public UpdateSharingRequestBody(String shareId, int userType) {
        this.shareId = shareId;
        this.userType = userType;
    }
}
