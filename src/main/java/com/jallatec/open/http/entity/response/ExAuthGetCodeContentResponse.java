// Content behind a scanned external-authorization code.
package com.jallatec.open.http.entity.response;

public class ExAuthGetCodeContentResponse {
}
