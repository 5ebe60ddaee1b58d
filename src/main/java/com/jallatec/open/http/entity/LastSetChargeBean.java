/* The most recently set charging mode (no fields are read by callers). */
package com.jallatec.open.http.entity;

public class LastSetChargeBean {
}
