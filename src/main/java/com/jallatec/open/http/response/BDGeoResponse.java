/* Reverse-geocoding reply for a location. No fields are read by callers. */
package com.jallatec.open.http.response;

public class BDGeoResponse {
}
