/* Body for an OTA notification (no fields are read by callers). */
package com.jallatec.open.http.request;

public class OtaNotifyRequest {
}
