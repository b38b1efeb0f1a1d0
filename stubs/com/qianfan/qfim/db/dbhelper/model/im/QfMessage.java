// Stand-in for the IM SDK's message record: one chat message with its sender, receiver, type and text.
package com.qianfan.qfim.db.dbhelper.model.im;

import java.util.HashMap;
import java.util.Map;

public class QfMessage {
    private String id;
    private String from;
    private String to;
    private String conversation;
    private int chat_type;
    private int type;
    private String content;
    private long send_time;
    private final Map<String, String> ext = new HashMap<>();

    public QfMessage() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getConversation() {
        return conversation;
    }

    public void setConversation(String conversation) {
        this.conversation = conversation;
    }

    /** 1 a private chat, 2 a group chat. */
    public int getChat_type() {
        return chat_type;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSend_time() {
        return send_time;
    }

    public void setSend_time(long send_time) {
        this.send_time = send_time;
    }

    public String getStringExt(String key, String defaultValue) {
        String value = ext.get(key);
        return value == null ? defaultValue : value;
    }

    /** null when the message carries no such extension. */
    public String getStringExt(String key) {
        return ext.get(key);
    }

    /** 0 when the extension is absent or not a number. */
    public int getIntExt(String key) {
        try {
            return Integer.parseInt(ext.get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean containsKey(String key) {
        return ext.containsKey(key);
    }

    /** The extension read as a JSON object; null when it is absent or not an object. */
    public org.json.JSONObject getJsonObjectExt(String key) {
        String value = ext.get(key);
        if (value == null) {
            return null;
        }
        try {
            return new org.json.JSONObject(value);
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    public void setExt(String key, String value) {
        ext.put(key, value);
    }
}
