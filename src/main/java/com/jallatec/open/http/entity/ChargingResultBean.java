/* Charging settings reply (charge now / reservation / preferential): the latest setting of the asked kind. */
package com.jallatec.open.http.entity;

public class ChargingResultBean extends ChargingSetBean {
}
