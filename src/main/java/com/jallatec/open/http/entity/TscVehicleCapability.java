// Vehicle capability (function list) of one vehicle.
package com.jallatec.open.http.entity;

public class TscVehicleCapability {
}
