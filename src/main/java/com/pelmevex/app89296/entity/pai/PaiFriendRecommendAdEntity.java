/*
 * The outer class has no fields. Its nested DataBean is one ad, and PaiFriendRecommendEntity
 * reuses it as the element type of topAds, so changing DataBean changes what those rows hold.
 */
package com.pelmevex.app89296.entity.pai;

import java.io.Serializable;

/**
 * The ads shown above the recommended friends.
 */
public class PaiFriendRecommendAdEntity implements Serializable {

    public static class DataBean implements Serializable {
        /**
         * An int, so an unset id reads as 0.
         */
        private int id;
        private String title;
        /**
         * The image as a string, with no format check here.
         */
        private String image;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
