/* Remote-control reply: the control session opened for the vehicle. */
package com.jallatec.open.http.response;

public class RemoteControlResponse {
    private String sessionId;
    private String vin;

    public String getSessionId() { return sessionId; }
    public String getVin() { return vin; }
}
