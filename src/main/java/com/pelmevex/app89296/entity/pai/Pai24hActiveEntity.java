/*
 * Carries one page of users as a status code, the server's text and a list of small records, each
 * with an id, name, avatar and an int follow flag. The list starts empty, so an untouched instance
 * reads as no users. getData returns that same list, so a caller who edits the list or its records
 * changes this object.
 */
package com.pelmevex.app89296.entity.pai;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of the users active in the last 24 hours.
 */
public class Pai24hActiveEntity implements Serializable {
    private int ret;
    private String text;
    private List<DataEntity> data = new ArrayList<>();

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

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        /**
         * An int, so a missing id reads as 0, not null.
         */
        private int user_id;
        private String username;
        private String avatar;
        /**
         * An int flag that reads 0 when unset. Setting it on a record held in data changes the
         * shared record that other holders of the list also see.
         */
        private int is_followed;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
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

        public int getIs_followed() {
            return is_followed;
        }

        public void setIs_followed(int is_followed) {
            this.is_followed = is_followed;
        }
    }
}
