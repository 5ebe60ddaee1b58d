/* Vehicle status reply: the vehicle, when its status was taken and the status itself. */
package com.jallatec.open.http.response;

import com.jallatec.open.http.entity.VehicleState;

public class VehicleStatusResponse {
    private String vin;
    private long updateTime;
    private VehicleState basicVehicleStatus;

    public String getVin() { return vin; }
    public long getUpdateTime() { return updateTime; }
    public VehicleState getBasicVehicleStatus() { return basicVehicleStatus; }
}
