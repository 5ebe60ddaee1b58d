/* Login reply: the common API's login data, copied over field by field by IovHttpApi.loginResult. */
package com.jallatec.open.http.response;

public class LoginResponse extends com.dalvotia.entity.LoginResponse {
}
