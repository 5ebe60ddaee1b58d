/* Pick-up invitation (share) info (no fields are read by callers). */
package com.jallatec.open.http.entity;

public class PickUpEntity {
}
