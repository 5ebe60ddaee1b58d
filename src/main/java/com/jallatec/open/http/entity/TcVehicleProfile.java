/* Profile of one vehicle of the user: vin, model code, TEM id and whether it is the default vehicle. */
package com.jallatec.open.http.entity;

public class TcVehicleProfile {
    private String vin;
    private String modelCode;
    private String temId;
    private boolean defaultVehicle;

    public String getVin() { return vin; }
    public void setVin(String vin) { this.vin = vin; }
    public String getModelCode() { return modelCode; }
    public void setModelCode(String modelCode) { this.modelCode = modelCode; }
    public String getTemId() { return temId; }
    public void setTemId(String temId) { this.temId = temId; }
    public boolean isDefaultVehicle() { return defaultVehicle; }
    public void setDefaultVehicle(boolean defaultVehicle) { this.defaultVehicle = defaultVehicle; }
}
