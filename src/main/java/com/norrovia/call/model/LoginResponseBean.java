/*
 * Reply of the IM login/modify calls: code ("0..." = success), msg, and data (a JSON string
 * parsed again into DataBean by SDKAPI).
 */
package com.norrovia.call.model;

public class LoginResponseBean {
    private String code;
    private String msg;
    private String data;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public String getData() { return data; }

    public static class DataBean {
        private String user_id;
        private String password;

        public String getUser_id() { return user_id; }
        public String getPassword() { return password; }
    }
}
