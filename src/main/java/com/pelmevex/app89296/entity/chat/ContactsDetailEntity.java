package com.pelmevex.app89296.entity.chat;

import java.io.Serializable;

/**
 * One contact (a user the current user follows or chats with): id, name and avatar.
 */
public class ContactsDetailEntity implements Serializable {
    private int user_id;
    private String nickname;
    private String avatar;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
