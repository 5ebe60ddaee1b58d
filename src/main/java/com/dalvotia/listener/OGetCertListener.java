/* Result of a certificate request: the certificate code, or an error. */
package com.dalvotia.listener;

public interface OGetCertListener {
    void onSuccess(String certCode);

    void onFail(String code, String message);
}
