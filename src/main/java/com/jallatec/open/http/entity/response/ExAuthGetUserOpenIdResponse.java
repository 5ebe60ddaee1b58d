// External-authorization open id of the user.
package com.jallatec.open.http.entity.response;

public class ExAuthGetUserOpenIdResponse {
}
