/*
 * The outer class holds no data. Its two nested types describe one reward record and the user who
 * gave it, and both are Serializable, so a record can be written out whole. A record's sourcetype
 * decides whether sourceid or sourcelink locates the rewarded item, so code that reads a record
 * checks sourcetype before it picks one of the two.
 */
package com.pelmevex.app89296.entity.my;

/** One record of the rewards the user got: who gave it, for which source, when and how much. */
public class MyRewardBalanceEntity implements java.io.Serializable {

    public static class MyRewardBalanceData implements java.io.Serializable {
        /**
         * Stays null until set, so readers check it before reading the giver's name or avatar.
         */
        private RewardUser user;
        private String date;
        private String desc;
        /**
         * Kept as text and shown as sent; parse it before summing records.
         */
        private String amount;
        /** 1 a post (sourceid is its tid), 2 a pai (sourceid is its id), 3 a web page at sourcelink. */
        private int sourcetype;
        /**
         * An int, so an unset id reads as 0 rather than null. For sourcetype 3 this field does not
         * locate the source.
         */
        private int sourceid;
        /**
         * Only sourcetype 3 uses this link. For a post or a pai it can stay null.
         */
        private String sourcelink;

        public RewardUser getUser() {
            return user;
        }

        public void setUser(RewardUser user) {
            this.user = user;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getSourcetype() {
            return sourcetype;
        }

        public void setSourcetype(int sourcetype) {
            this.sourcetype = sourcetype;
        }

        public int getSourceid() {
            return sourceid;
        }

        public void setSourceid(int sourceid) {
            this.sourceid = sourceid;
        }

        public String getSourcelink() {
            return sourcelink;
        }

        public void setSourcelink(String sourcelink) {
            this.sourcelink = sourcelink;
        }
    }

    /** The user who gave the reward. */
    public static class RewardUser implements java.io.Serializable {
        private String avatar;
        private String username;
        /**
         * An int flag; when unset it reads as 0.
         */
        private int is_vip;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }
    }
}
