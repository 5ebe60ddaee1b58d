/* Body binding a vin to a user. */
package com.jallatec.open.http.request;

public class VinRequest {
    private String vin;
    private String userId;

    public String getVin() { return vin; }
    public void setVin(String vin) { this.vin = vin; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
}
