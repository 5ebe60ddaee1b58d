/*
 * Video message body: file fields plus the thumbnail url.
 */
package com.norrovia.call.model;

public class VideoMsgBody extends FileMsgBody {
    private String thumbUrl;

    public String getThumbUrl() { return thumbUrl; }
    public void setThumbUrl(String thumbUrl) { this.thumbUrl = thumbUrl; }
}
