/* Next planned travel time for charging (no fields are read by callers). */
package com.jallatec.open.http.entity;

public class NextTravelTimeBean {
}
