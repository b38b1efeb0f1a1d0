/*
 * Models one page of a rank: a list of RankUser rows and, in user_send, the entry for the user the
 * rank was asked about. Neither field has an initializer, so both are null until set.
 */
package com.pelmevex.app89296.entity.forum;

import com.pelmevex.app89296.entity.UserSend;

import java.util.List;

/**
 * A page of a popularity rank: who gave how much, highest first.
 */
public class RankInfoEntity {
    /**
     * Null until set; rows keep the order they were given in, and nothing here sorts them.
     */
    private List<RankUser> list;
    /** The place of the user the rank was asked for. */
    private UserSend user_send;

    public UserSend getUser_send() {
        return user_send;
    }

    public void setUser_send(UserSend user_send) {
        this.user_send = user_send;
    }

    public List<RankUser> getList() {
        return list;
    }

    public void setList(List<RankUser> list) {
        this.list = list;
    }

    public static class RankUser {
        private int uid;
        private String username;
        private String avatar;
        /**
         * The amount that user gave, held as an int that reads 0 until set.
         */
        private int num;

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

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
