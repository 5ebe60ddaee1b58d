/*
 * File message body: local path, display name, size, remote url and extra data.
 */
package com.norrovia.call.model;

/**
 * Holds the file fields shared by the audio, image and video bodies. ChatAdapter uses localPath of
 * a video only when it is non-empty and the file exists; otherwise it uses the video's thumbnail
 * URL.
 */
public class FileMsgBody extends MsgBody {
    private String localPath;
    private String remoteUrl;
    private String displayName;
    private long size;
    private String extra;

    public String getLocalPath() { return localPath; }
    public void setLocalPath(String localPath) { this.localPath = localPath; }
    public String getRemoteUrl() { return remoteUrl; }
    public void setRemoteUrl(String remoteUrl) { this.remoteUrl = remoteUrl; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
}
