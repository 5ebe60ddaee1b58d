/* User-vehicle record sent to the platform. No fields are read by callers. */
package com.jallatec.open.http.response;

public class TSPUserVehicle {
}
