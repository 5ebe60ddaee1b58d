/* Send-to-car body: a place given by latitude, longitude, name and optional address. */
package com.jallatec.open.http.request;

public class CMASendToCarRequest {
    /**
     * Both coordinates are primitives and default to 0.0 when not set.
     */
    private double latitude;
    private double longitude;
    private String name;
    private String address;

    public CMASendToCarRequest() {
    }

    /**
     * Takes latitude first: (39.9, 116.4, "A", null) stores latitude 39.9 and longitude 116.4.
     */
    public CMASendToCarRequest(double latitude, double longitude, String name, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.address = address;
    }

    /**
     * Takes longitude first, the reverse of the four-argument constructor, and leaves address
     * null: (39.9, 116.4, "A") stores longitude 39.9. The compiler cannot catch a mix-up because
     * both arguments are doubles.
     */
    public CMASendToCarRequest(double longitude, double latitude, String name) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
    }

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
}
