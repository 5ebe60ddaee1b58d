/* Current weather observation reply (no fields are read by callers). */
package com.jallatec.open.http.entity;

public class ObserveData {
}
