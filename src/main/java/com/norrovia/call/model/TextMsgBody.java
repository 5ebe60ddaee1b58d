/*
 * Text message body; mode "0" is plain text, "1" text whose href is opened on tap.
 */
package com.norrovia.call.model;

public class TextMsgBody extends MsgBody {
    private String message;
    private String mode;

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getMode() { return mode; }
    public void setMode(String mode) { this.mode = mode; }
}
