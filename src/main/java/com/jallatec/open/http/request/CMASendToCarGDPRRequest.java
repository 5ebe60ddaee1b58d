/* Send-to-car body for the GDPR variant: address, longitude, latitude and name of a place. */
package com.jallatec.open.http.request;

/**
 * The field order differs from CMASendToCarRequest, and both coordinate arguments are doubles, so
 * a swapped call still compiles.
 */
public class CMASendToCarGDPRRequest {
    private String address;
    /**
     * Primitive doubles default to 0.0, so an unset coordinate cannot be told apart from a real
     * 0.0 position.
     */
    private double longitude;
    private double latitude;
    private String name;

    /**
     * Leaves address and name null and both coordinates at 0.0.
     */
    public CMASendToCarGDPRRequest() {
    }

    /**
     * Takes address first, then longitude before latitude; for example ("Main St", 116.4, 39.9,
     * "Home") stores longitude 116.4 and latitude 39.9.
     */
    public CMASendToCarGDPRRequest(String address, double longitude, double latitude, String name) {
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
    }

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
