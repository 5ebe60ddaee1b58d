/*
 * Image message body: thumbnail url (remote) or thumbnail path (local).
 */
package com.norrovia.call.model;

public class ImageMsgBody extends FileMsgBody {
    private String thumbUrl;
    private String thumbPath;

    public String getThumbUrl() { return thumbUrl; }
    public void setThumbUrl(String thumbUrl) { this.thumbUrl = thumbUrl; }
    public String getThumbPath() { return thumbPath; }
    public void setThumbPath(String thumbPath) { this.thumbPath = thumbPath; }
}
