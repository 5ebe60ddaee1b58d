/* One charging record of a vehicle (no fields are read by callers). */
package com.jallatec.open.http.entity;

public class ChargingRecordBean {
}
