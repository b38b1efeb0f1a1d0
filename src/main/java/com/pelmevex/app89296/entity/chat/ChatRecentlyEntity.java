package com.pelmevex.app89296.entity.chat;

import java.io.Serializable;

/**
 * A recent chat something can be shared to: the other user (or group) with name and avatar, and the
 * chat type (0 a private chat, 1 a group).
 */
public class ChatRecentlyEntity implements Serializable {
    private String uid;
    private String userName;
    private String userAvatar;
    private int chatType;

    public ChatRecentlyEntity(String uid, String userName, String userAvatar, int chatType) {
        this.uid = uid;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.chatType = chatType;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getChatType() {
        return chatType;
    }
}
