// Stands in for the maker's base library topic entity: the topics a post is tagged with.
package com.qianfanyun.base.entity.pai;

import java.io.Serializable;

public class TopicEntity implements Serializable {

    public static class DataEntity implements Serializable {
        private int id;
        private String name;
        private String direct;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /** The topic page's address, opened through the app's router. */
        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }
    }
}
