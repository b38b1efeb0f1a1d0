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

    private int state;
    private int status;
    private int direct;

    public QfMessage() {
    }

    /** A message as the IM server hands it over: ext is a JSON object's text, direct 0 received and 1 sent. */
    public QfMessage(String id, int chat_type, String from, String to, int type, int state, int status,
                     long send_time, String content, String ext, int direct) {
        this.id = id;
        this.chat_type = chat_type;
        this.from = from;
        this.to = to;
        this.type = type;
        this.state = state;
        this.status = status;
        this.send_time = send_time;
        this.content = content;
        this.direct = direct;
        if (ext != null && ext.length() > 0) {
            try {
                org.json.JSONObject jo = new org.json.JSONObject(ext);
                java.util.Iterator<String> keys = jo.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    this.ext.put(key, String.valueOf(jo.get(key)));
                }
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /** 2 sent, 3 failed (the server's send state). */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** 1 unread, 2 read. */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** 0 received, 1 sent by this account. */
    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    /** The content read by type: 2 an image, 3 a voice clip, 4 a video, 5 a location; text otherwise. */
    public Object getContentObject() {
        switch (type) {
            case 1:
                return new com.qianfan.qfim.db.dbhelper.model.im.content.QfTextMessageContent(content);
            case 2:
                return new com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent(content);
            case 3:
                return new com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent(content);
            case 4:
                return new com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent(content);
            case 5:
                return new com.qianfan.qfim.db.dbhelper.model.im.content.QfLocationMessageContent(content);
            default:
                return content;
        }
    }

    /** 0 when the extension is absent or not a number. */
    public long getLongExt(String key) {
        try {
            return Long.parseLong(ext.get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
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

    /** Hears how sending this message goes. */
    public interface MessageSendStatusListener {
        void onError(int code, String message);

        void onProgress(int progress);

        void onSuccess();
    }

    private MessageSendStatusListener messageSendStatusListener;
    /** 1 sending, 2 sent, 3 failed. */
    private int send_status;
    /** This message's index among the chat's pictures, -1 when it has none. */
    private int imagePosition = -1;

    public void setMessageSendStatusListener(MessageSendStatusListener listener) {
        this.messageSendStatusListener = listener;
    }

    public MessageSendStatusListener getMessageSendStatusListener() {
        return messageSendStatusListener;
    }

    public int getSend_status() {
        return send_status;
    }

    public void setSend_status(int send_status) {
        this.send_status = send_status;
    }

    public int getImagePosition() {
        return imagePosition;
    }

    public void setImagePosition(int imagePosition) {
        this.imagePosition = imagePosition;
    }

    /** All extensions, as a quoted message carries them in its JSON. */
    public Map<String, String> getExt() {
        return new HashMap<>(ext);
    }

    public void setExt(Map<String, String> values) {
        ext.clear();
        ext.putAll(values);
    }

    public void putExt(String key, String value) {
        ext.put(key, value);
    }

    /** The extension read with fastjson; null when it is absent. */
    public com.alibaba.fastjson.JSONObject getFastJsonObjectExt(String key) {
        String value = ext.get(key);
        return value == null ? null : com.alibaba.fastjson.JSON.parseObject(value);
    }

    /** The extension read as a JSON array; null when it is absent or not an array. */
    public org.json.JSONArray getJsonArrayExt(String key) {
        String value = ext.get(key);
        if (value == null) {
            return null;
        }
        try {
            return new org.json.JSONArray(value);
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /** Two messages are the same when their ids and extensions match (a tip row has no id). */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QfMessage)) {
            return false;
        }
        QfMessage other = (QfMessage) o;
        return java.util.Objects.equals(id, other.id) && ext.equals(other.ext) && type == other.type;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, ext, type);
    }
}
