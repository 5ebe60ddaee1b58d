/* Result of a certificate check. */
package com.dalvotia.listener;

public interface ICheckCodeListener {
    void onSuccess(String message);

    void onFail(String code, String message);
}
