/* Body for entering a face of a user on a vehicle. */
package com.jallatec.open.http.request;

/**
 * Same shape as DeleteFaceRequest, with three String fields whose order the compiler cannot check.
 */
public class FaceEntryRequest {
    private String vin;
    private String faceId;
    private String userId;

    /**
     * Leaves every field null.
     */
    public FaceEntryRequest() {
    }

    /**
     * The argument order is vin, faceId, userId.
     */
    public FaceEntryRequest(String vin, String faceId, String userId) {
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
