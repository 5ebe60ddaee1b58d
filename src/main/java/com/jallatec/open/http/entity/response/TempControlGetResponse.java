// One temperature control setting of a vehicle.
package com.jallatec.open.http.entity.response;

public class TempControlGetResponse {
}
