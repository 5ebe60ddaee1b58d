// Result of setting a vehicle's temperature control.
package com.jallatec.open.http.entity.response;

public class TempControlSetResponse {
}
