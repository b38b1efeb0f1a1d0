/*
 * Holds four int flags under one data object. Together they give the following state in each
 * direction and the blacklist state on each side. data stays null until set, so callers check it
 * before reading any flag.
 */
package com.pelmevex.app89296.entity.my;

/** The relation between the current user and another one. */
public class ResultUserCheckRelationEntity implements java.io.Serializable {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements java.io.Serializable {
        /**
         * Every flag here is an int that reads 0 when unset, so a missing value looks the same as
         * a 0 from the server.
         */
        private int is_follow;
        private int is_be_followed;
        private int in_blacklist;
        /**
         * The counterpart of in_blacklist, seen from the other user's side.
         */
        private int in_her_blacklist;

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getIs_be_followed() {
            return is_be_followed;
        }

        public void setIs_be_followed(int is_be_followed) {
            this.is_be_followed = is_be_followed;
        }

        public int getIn_blacklist() {
            return in_blacklist;
        }

        public void setIn_blacklist(int in_blacklist) {
            this.in_blacklist = in_blacklist;
        }

        public int getIn_her_blacklist() {
            return in_her_blacklist;
        }

        public void setIn_her_blacklist(int in_her_blacklist) {
            this.in_her_blacklist = in_her_blacklist;
        }
    }
}
