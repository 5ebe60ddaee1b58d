/* Driving behaviour / power consumption summary for a time range (no fields are read by callers). */
package com.jallatec.open.http.entity;

public class DrivingBehavior {
}
