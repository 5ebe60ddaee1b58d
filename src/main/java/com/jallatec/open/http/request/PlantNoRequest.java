/* Body for setting the plate number of a vehicle. */
package com.jallatec.open.http.request;

public class PlantNoRequest {
    private String plateNo;

    public String getPlateNo() { return plateNo; }
    public void setPlateNo(String plateNo) { this.plateNo = plateNo; }
}
