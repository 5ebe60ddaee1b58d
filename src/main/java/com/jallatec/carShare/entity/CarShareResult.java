/*
 * Reply envelope of the car-sharing backend: code 1000 means success, any other code carries a
 * message; data holds the typed payload when the endpoint returns one.
 */
package com.jallatec.carShare.entity;

public class CarShareResult<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
