/* Body confirming a QR-code login for a user, with an error code. */
package com.jallatec.open.http.request;

/**
 * Three String fields with no checks; each stays null until set.
 */
public class QrLoginRequest {
    private String errorCode;
    private String qrCode;
    private String userId;

    public QrLoginRequest() {
    }

    /**
     * The argument order is errorCode, qrCode, userId. All three are Strings, so swapped arguments
     * still compile.
     */
    public QrLoginRequest(String errorCode, String qrCode, String userId) {
        this.errorCode = errorCode;
        this.qrCode = qrCode;
        this.userId = userId;
    }

    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public String getQrCode() { return qrCode; }
    public void setQrCode(String qrCode) { this.qrCode = qrCode; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
}
