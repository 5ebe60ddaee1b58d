/* Base of parsed server responses: each subclass decides whether its token is no longer valid. */
package com.jallatec.open.http.response;

public abstract class BaseResponse {
    public abstract boolean isTokenUnavailable();
}
