/* Data-flow (SIM traffic) info for an ICCID (no fields are read by callers). */
package com.jallatec.open.http.entity;

public class FlowInfo {
}
