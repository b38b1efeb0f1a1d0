/*
 * Carries a status and a list of nearby users. The list starts empty, so a missing list still
 * reads as no users. Each NearbyUserEntity keeps its distance as text, and nothing here computes
 * it.
 */
package com.pelmevex.app89296.entity.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the people near the user: ret 0 on success, text the server's message.
 */
public class NearbyEntity {
    private int ret;
    private String text;
    /**
     * Initialized to an empty list rather than null, so callers can iterate it even when the
     * answer has no data. setData replaces it with whatever is passed, null included.
     */
    private List<NearbyUserEntity> data = new ArrayList<>();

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

    public List<NearbyUserEntity> getData() {
        return data;
    }

    public void setData(List<NearbyUserEntity> data) {
        this.data = data;
    }

    /** One person: who, how far away and their signature. */
    public static class NearbyUserEntity {
        private int uid;
        private String username;
        private String avatar;
        /**
         * gender and uid are ints, so each defaults to 0 when absent from the answer.
         */
        private int gender;
        /**
         * Kept as text, not a number, so sorting or comparing by it needs parsing first.
         */
        private String distance;
        private String sign;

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

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
