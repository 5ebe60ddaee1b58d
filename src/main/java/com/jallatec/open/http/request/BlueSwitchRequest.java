/* Body for the bluetooth-unlock switch calls: vin, identity type and concurrently state. */
package com.jallatec.open.http.request;

/**
 * The class checks and defaults nothing: each field stays null until its setter is called.
 */
public class BlueSwitchRequest {
    private String vin;
    private String identityType;
    /**
     * Held as a String, so any text is accepted; nothing here limits it to a set of states.
     */
    private String concurrentlyState;

    public String getVin() { return vin; }
    public void setVin(String vin) { this.vin = vin; }
    public String getIdentityType() { return identityType; }
    public void setIdentityType(String identityType) { this.identityType = identityType; }
    public String getConcurrentlyState() { return concurrentlyState; }
    public void setConcurrentlyState(String concurrentlyState) { this.concurrentlyState = concurrentlyState; }
}
