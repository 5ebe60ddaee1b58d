/* Authorization state of one service code for a vehicle (no fields are read by callers). */
package com.jallatec.open.http.entity;

public class AuthorizationStatus {
}
