/*
 * Wraps the header in a status code, the server's text and one data object. That object groups
 * three lists and a flag: carousel ads, topics, hot posts and close_topics_cover. None of the
 * lists has a default, so each stays null until set, and a missing section must be checked before
 * use; to a null-only check, an empty list and a null one are different. Every nested type is
 * Serializable, so the whole header can be written out in one piece.
 */
package com.pelmevex.app89296.entity.pai;

import java.io.Serializable;
import java.util.List;

/**
 * The pai home's header: the ads of the carousel, the recommended topics and today's hot posts.
 */
public class PaiRecommendEntity implements Serializable {
    /**
     * Callers read this before they trust data.
     */
    private int ret;
    private String text;
    /**
     * Null until set; each of the three sections inside it can also be null on its own.
     */
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        /**
         * Null when no ads were set, which is a different state from an empty carousel.
         */
        private List<TopAdEntity> top_ad;
        private List<TopicsEntity> topics;
        private List<BarEntity> bar;
        /**
         * A boolean; when unset it reads as false.
         */
        private boolean close_topics_cover;

        public List<TopAdEntity> getTop_ad() {
            return top_ad;
        }

        public void setTop_ad(List<TopAdEntity> top_ad) {
            this.top_ad = top_ad;
        }

        public List<TopicsEntity> getTopics() {
            return topics;
        }

        public void setTopics(List<TopicsEntity> topics) {
            this.topics = topics;
        }

        public List<BarEntity> getBar() {
            return bar;
        }

        public void setBar(List<BarEntity> bar) {
            this.bar = bar;
        }

        public boolean isClose_topics_cover() {
            return close_topics_cover;
        }

        public void setClose_topics_cover(boolean close_topics_cover) {
            this.close_topics_cover = close_topics_cover;
        }

        /** An ad of the carousel: its picture and the link it opens. */
        public static class TopAdEntity implements Serializable {
            /**
             * An int, so an unset id reads as 0 and cannot be told apart from a real id of 0.
             */
            private int id;
            /**
             * The picture as a string reference, with no format check here.
             */
            private String attach;
            /**
             * Kept as text and passed on as given; nothing here checks or parses it.
             */
            private String direct;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAttach() {
                return attach;
            }

            public void setAttach(String attach) {
                this.attach = attach;
            }

            public String getDirect() {
                return direct;
            }

            public void setDirect(String direct) {
                this.direct = direct;
            }
        }

        /** A recommended topic: its name and cover. */
        public static class TopicsEntity implements Serializable {
            /**
             * An int, so an unset id reads as 0.
             */
            private int id;
            private String name;
            private String icon;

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

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }

        /** One of today's hot posts: its text and cover. */
        public static class BarEntity implements Serializable {
            /**
             * An int, so an unset id reads as 0.
             */
            private int id;
            /**
             * Kept as received, with no trimming or length limit applied here.
             */
            private String content;
            private String cover;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }
        }
    }
}
