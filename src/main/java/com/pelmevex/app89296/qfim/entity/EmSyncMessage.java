/*
 * Holds one synced chat-history message as plain fields with getters and setters, and does no work
 * of its own. Every String and JSONObject field starts non-null ("" or an empty object, with type
 * starting as "txt"), so an instance whose setters were never called returns no nulls. A setter
 * can still store null, since none of them checks its argument.
 */
package com.pelmevex.app89296.qfim.entity;

import com.alibaba.fastjson.JSONObject;

/**
 * A message of the old (easemob) chat history as the sync endpoint hands it over; SyncMessageHub turns it into a
 * QfMessage.
 */
public class EmSyncMessage {
    /**
     * Starts as "", so an unfilled id is empty, not null.
     */
    private String msgId = "";
    /** 0 a private chat, otherwise a group chat. */
    private int msgType;
    /** txt, img, file, loc, audio, video or cmd. */
    private String type = "txt";
    /**
     * The message content as loose JSON, whose keys depend on type. It starts as an empty object
     * so lookups on a fresh instance don't fail on null.
     */
    private JSONObject body = new JSONObject();
    /**
     * Extra JSON fields sent with the message. This also starts empty rather than null.
     */
    private JSONObject ext = new JSONObject();
    /** 0 sent by this account. */
    private int msgDirection;
    private int isRead;
    private long msgTime;
    /**
     * Sender and receiver ids both start as "".
     */
    private String from = "";
    private String to = "";
    private int status;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public JSONObject getBody() {
        return body;
    }

    public void setBody(JSONObject body) {
        this.body = body;
    }

    public JSONObject getExt() {
        return ext;
    }

    public void setExt(JSONObject ext) {
        this.ext = ext;
    }

    public int getMsgDirection() {
        return msgDirection;
    }

    public void setMsgDirection(int msgDirection) {
        this.msgDirection = msgDirection;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
