/* Result of a requested vehicle service; its code tells whether the token is no longer valid. */
package com.jallatec.open.http.response;

public class ServiceResult {
    private int code;

    public boolean isTokenUnavailable() {
        return code == 30007 || code == 30008;
    }

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
}
