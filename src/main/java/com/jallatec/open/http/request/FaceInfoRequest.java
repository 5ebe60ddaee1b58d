/* Body for binding face info (no fields are read by callers). */
package com.jallatec.open.http.request;

public class FaceInfoRequest {
}
