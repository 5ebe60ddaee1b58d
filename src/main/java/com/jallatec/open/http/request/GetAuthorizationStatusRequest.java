/* Body for fetching the authorization status of service codes on a vehicle. */
package com.jallatec.open.http.request;

import java.util.List;

public class GetAuthorizationStatusRequest {
    private String vin;
    private List<String> serviceCodeList;

    public String getVin() { return vin; }
    public void setVin(String vin) { this.vin = vin; }
    public List<String> getServiceCodeList() { return serviceCodeList; }
    public void setServiceCodeList(List<String> serviceCodeList) { this.serviceCodeList = serviceCodeList; }
}
