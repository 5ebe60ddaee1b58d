/* Reply to a charging-settings change (no fields are read by callers). */
package com.jallatec.open.http.entity;

public class ChargingSetBean {
}
