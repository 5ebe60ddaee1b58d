/* A dealer (preferred dealer or search hit) (no fields are read by callers). */
package com.jallatec.open.http.entity;

public class Dealer {
}
