/*
 * One chat message as shown in ChatAdapter and stored by DataBase4Message.
 */
package com.norrovia.call.model;

/**
 * ChatAdapter reads every field except uuid, msgId and targetId.
 */
public class Message {
    private String uuid;
    private String msgId;
    /**
     * msgType must match the class of body. ChatAdapter casts body to TextMsgBody, ImageMsgBody,
     * VideoMsgBody or AudioMsgBody according to this type, and a mismatch throws
     * ClassCastException.
     */
    private MsgType msgType;
    private MsgBody body;
    private MsgSendStatus sentStatus;
    /**
     * Compared with ChatActivity.mSenderId to choose between the send and the receive row.
     */
    private String senderId;
    private String targetId;
    /**
     * Milliseconds since the epoch, passed to new Date and shown as yyyy-MM-dd HH:mm.
     */
    private long sentTime;
    /**
     * The avatar source, loaded only for received rows.
     */
    private String imgUrl;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getMsgId() { return msgId; }
    public void setMsgId(String msgId) { this.msgId = msgId; }
    public MsgType getMsgType() { return msgType; }
    public void setMsgType(MsgType msgType) { this.msgType = msgType; }
    public MsgBody getBody() { return body; }
    public void setBody(MsgBody body) { this.body = body; }
    public MsgSendStatus getSentStatus() { return sentStatus; }
    public void setSentStatus(MsgSendStatus sentStatus) { this.sentStatus = sentStatus; }
    public String getSenderId() { return senderId; }
    public void setSenderId(String senderId) { this.senderId = senderId; }
    public String getTargetId() { return targetId; }
    public void setTargetId(String targetId) { this.targetId = targetId; }
    public long getSentTime() { return sentTime; }
    public void setSentTime(long sentTime) { this.sentTime = sentTime; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
}
