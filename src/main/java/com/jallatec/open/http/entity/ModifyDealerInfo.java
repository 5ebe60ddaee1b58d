/* Request body to change the preferred dealer (no fields are read by callers). */
package com.jallatec.open.http.entity;

public class ModifyDealerInfo {
}
