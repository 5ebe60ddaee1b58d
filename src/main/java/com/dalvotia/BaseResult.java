/*
 * Holds one open-platform reply as plain fields that the Gson converter fills. Callers check
 * isSuccess before reading data, as CommonOpenApi does for refresh, certificate and CA-chain
 * replies.
 */
package com.dalvotia;

/** Common reply envelope of the open platform: code, message, hint and data. */
public class BaseResult<T> {
    private String code;
    private String message;
    private String hint;
    private T data;

    /**
     * A null or missing code means failure, and so does any text other than exactly "0", such as "
     * 0".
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
