/* Reply envelope of the vehicle cloud: code ("0" is success), message, hint and data. */
package com.jallatec.open.http.response;

/**
 * The data type T is fixed by the caller's generic parameter; nothing here checks that data
 * matches the code.
 */
public class BaseResult<T> {
    private String code;
    private String message;
    private String hint;
    private T data;

    public BaseResult() {
    }

    /**
     * Leaves hint null; only setHint fills it in.
     */
    public BaseResult(String code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /**
     * An exact string match on "0": a null code, "00" or " 0" all count as failure.
     */
    public boolean isSuccess() {
        return "0".equals(code);
    }

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getHint() { return hint; }
    public void setHint(String hint) { this.hint = hint; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
}
