/*
 * Only the nested row type carries data. Each row has a user's id, name, avatar and an int update
 * time, plus an optional list of ad entries whose type comes from PaiFriendRecommendAdEntity. A
 * list of such rows can therefore mix ad rows and plain user rows, and a reader tells them apart
 * by testing topAds.
 */
package com.pelmevex.app89296.entity.pai;

import java.io.Serializable;
import java.util.List;

/**
 * The recommended friends. A row with topAds set carries the ads shown above them.
 */
public class PaiFriendRecommendEntity implements Serializable {

    public static class PaiFriendRecommendData implements Serializable {
        private int user_id;
        private String user_name;
        private String avatar;
        /**
         * An int with no unit stated here; when unset it reads as 0.
         */
        private int updated_at;
        /**
         * Null until set. An empty list and null are different states, and a reader that checks
         * only for null treats an empty list as an ad row.
         */
        private List<PaiFriendRecommendAdEntity.DataBean> topAds;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(int updated_at) {
            this.updated_at = updated_at;
        }

        public List<PaiFriendRecommendAdEntity.DataBean> getTopAds() {
            return topAds;
        }

        public void setTopAds(List<PaiFriendRecommendAdEntity.DataBean> topAds) {
            this.topAds = topAds;
        }
    }
}
