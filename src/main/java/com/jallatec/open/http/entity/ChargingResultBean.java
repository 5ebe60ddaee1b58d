/* Charging settings reply (charge now / reservation / preferential) (no fields are read by callers). */
package com.jallatec.open.http.entity;

public class ChargingResultBean {
}
