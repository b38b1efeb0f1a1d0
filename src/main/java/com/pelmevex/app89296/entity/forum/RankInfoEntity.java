package com.pelmevex.app89296.entity.forum;

import java.util.List;

/**
 * A page of a popularity rank: who gave how much, highest first.
 */
public class RankInfoEntity {
    private List<RankUser> list;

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
