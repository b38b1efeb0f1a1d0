/*
 * Nests the page inside data, which holds a total count and a list of users, each with an id, name
 * and avatar. total is its own field and is not derived from the list, so it can differ from
 * list.size(); for example, a total of 40 can come with a page of 20. Both data and list stay null
 * until set.
 */
package com.pelmevex.app89296.entity.pai;

/** A page of make-friends users to choose from. */
public class PaiFriendChooseEntity implements java.io.Serializable {
    private PaiFriendChooseData data;

    public PaiFriendChooseData getData() {
        return data;
    }

    public void setData(PaiFriendChooseData data) {
        this.data = data;
    }

    public static class PaiFriendChooseData implements java.io.Serializable {
        private int total;
        /**
         * No empty default here, unlike the list types that start as an ArrayList, so a caller
         * checks for null before iterating.
         */
        private java.util.List<FriendEntity> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public java.util.List<FriendEntity> getList() {
            return list;
        }

        public void setList(java.util.List<FriendEntity> list) {
            this.list = list;
        }
    }

    public static class FriendEntity implements java.io.Serializable {
        /**
         * An int, so an unset id reads as 0.
         */
        private int user_id;
        private String username;
        private String avatar;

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
    }
}
