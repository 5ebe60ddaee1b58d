/* One air-conditioner timer entry. No fields are read by callers. */
package com.jallatec.open.http.response;

public class ACTimerInfo {
}
