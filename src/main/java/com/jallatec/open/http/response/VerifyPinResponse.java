/* PIN verification reply. No fields are read by callers. */
package com.jallatec.open.http.response;

public class VerifyPinResponse {
}
