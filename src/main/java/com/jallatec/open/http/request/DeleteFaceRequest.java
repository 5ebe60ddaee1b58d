/* Body for deleting an enrolled face of a user on a vehicle. */
package com.jallatec.open.http.request;

/**
 * All three fields are Strings, so arguments passed in the wrong order still compile.
 */
public class DeleteFaceRequest {
    private String vin;
    private String faceId;
    private String userId;

    /**
     * Leaves vin, faceId and userId null.
     */
    public DeleteFaceRequest() {
    }

    /**
     * The argument order is vin, faceId, userId, the same as FaceEntryRequest.
     */
    public DeleteFaceRequest(String vin, String faceId, String userId) {
        this.vin = vin;
        this.faceId = faceId;
        this.userId = userId;
    }

    public String getVin() { return vin; }
    public void setVin(String vin) { this.vin = vin; }
    public String getFaceId() { return faceId; }
    public void setFaceId(String faceId) { this.faceId = faceId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
}
