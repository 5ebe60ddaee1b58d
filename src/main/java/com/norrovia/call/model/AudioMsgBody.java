/*
 * Voice message body: file fields plus the duration.
 */
package com.norrovia.call.model;

public class AudioMsgBody extends FileMsgBody {
    private long duration;

    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
}
