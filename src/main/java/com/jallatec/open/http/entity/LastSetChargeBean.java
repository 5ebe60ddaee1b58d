/* The most recently set charging mode: the latest setting of any kind. */
package com.jallatec.open.http.entity;

public class LastSetChargeBean extends ChargingSetBean {
}
