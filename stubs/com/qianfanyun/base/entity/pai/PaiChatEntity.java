// Stand-in for the maker's base library entity: the answer to a greeting, with the chat message to relay.
package com.qianfanyun.base.entity.pai;

public class PaiChatEntity implements java.io.Serializable {
    private PaiChatData data;

    public PaiChatData getData() {
        return data;
    }

    public void setData(PaiChatData data) {
        this.data = data;
    }

    public static class PaiChatData implements java.io.Serializable {
        private int uid;
        private String username;
        private String avatar;
        private String message;
        private String say_hi_alert;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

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

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getSay_hi_alert() {
            return say_hi_alert;
        }

        public void setSay_hi_alert(String say_hi_alert) {
            this.say_hi_alert = say_hi_alert;
        }
    }
}
