/* OAuth2 data reply for external authorization. No fields are read by callers. */
package com.jallatec.open.http.response;

public class Oauth2Data {
}
