/*
 * Public-field holder for an address, coordinates, title and VIN.
 */
package com.jallatec.open.http.request;

public class SendToCar {
    public String address;
    public double longitude;
    public double latitude;
    public String title;
    public String vin;
}
