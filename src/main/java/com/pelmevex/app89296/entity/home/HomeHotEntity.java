/*
 * Models one hot card as a push time plus an ItemsEntity, which pairs a single header with a list
 * of body rows. BodyEntity extends HeaderEntity without adding anything, so the header and each
 * row carry the same fields and the same code can read either. Every class here is Serializable,
 * so a card and all its rows can be written by Java serialization as one graph.
 */
package com.pelmevex.app89296.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * One hot card: when it was pushed, its header (the card's cover item) and its body rows. An item
 * of type 1 is a post, 2 a pai, 3 a web link and 4 a pai tag; dataid is its id, url its link.
 */
public class HomeHotEntity implements Serializable {
    /**
     * pushtime is kept as the raw String from the answer; nothing here parses it.
     */
    private String pushtime;
    private ItemsEntity items;

    public String getPushtime() {
        return pushtime;
    }

    public void setPushtime(String pushtime) {
        this.pushtime = pushtime;
    }

    public ItemsEntity getItems() {
        return items;
    }

    public void setItems(ItemsEntity items) {
        this.items = items;
    }

    public static class ItemsEntity implements Serializable {
        private HeaderEntity header;
        private List<BodyEntity> body;

        public HeaderEntity getHeader() {
            return header;
        }

        public void setHeader(HeaderEntity header) {
            this.header = header;
        }

        public List<BodyEntity> getBody() {
            return body;
        }

        public void setBody(List<BodyEntity> body) {
            this.body = body;
        }

        public static class HeaderEntity implements Serializable {
            private String new_title;
            private String cover;
            /**
             * type decides how dataid and url are to be read; both dataid and type are ints, so a
             * value the answer leaves out reads as 0.
             */
            private int type;
            private int dataid;
            private String url;

            public String getNew_title() {
                return new_title;
            }

            public void setNew_title(String new_title) {
                this.new_title = new_title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getDataid() {
                return dataid;
            }

            public void setDataid(int dataid) {
                this.dataid = dataid;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Empty subclass: body rows get a type of their own while sharing every field and accessor
         * of HeaderEntity.
         */
        public static class BodyEntity extends HeaderEntity {
        }
    }
}
