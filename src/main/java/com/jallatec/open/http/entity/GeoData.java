/* Geo location reply of the weather service (no fields are read by callers). */
package com.jallatec.open.http.entity;

public class GeoData {
}
