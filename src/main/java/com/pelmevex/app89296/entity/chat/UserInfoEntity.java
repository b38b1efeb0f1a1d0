package com.pelmevex.app89296.entity.chat;

/**
 * A chat user's card (the caller of an incoming call): ret 0 on success, text the server's message.
 */
public class UserInfoEntity {
    private int ret;
    private String text;
    private UserEntity data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public UserEntity getData() {
        return data;
    }

    public void setData(UserEntity data) {
        this.data = data;
    }

    /** Who the user is: name and avatar address. */
    public static class UserEntity {
        private String username;
        private String avatar;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
