/* Body for the head-unit journey-log switch; jou is 1 to enable, 0 to disable. */
package com.jallatec.open.http.request;

public class IHUJouSwitchRequest {
    public String vin;
    public String userId;
    public int jou;
}
