// Session token returned by the token refresh calls.
package com.jallatec.open.http.entity;

public class TokenEntity {
}
