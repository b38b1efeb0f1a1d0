/*
 * Plain Serializable holder of one page of hot posts. ret and text come back with the page, and
 * data holds its posts, each one a DataEntity with an id, content, cover, a like count and an
 * is_liked value.
 */
package com.pelmevex.app89296.entity.pai;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of the hottest posts of today, this week or this month (most liked first).
 */
public class Pai_WeekorMonthHotEntity implements Serializable {
    private int ret;
    private String text;
    /**
     * Starts as an empty list, so a page with no posts reads as empty rather than null. setData
     * can still store null here.
     */
    private List<DataEntity> data = new ArrayList<>();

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

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Static and Serializable, so the page and its posts serialize together; a field added here of
     * a type that is not Serializable would make serializing the whole page throw.
     */
    public static class DataEntity implements Serializable {
        private int id;
        private String content;
        private String cover;
        private int like_num;
        /**
         * An int rather than a boolean; this class gives its values no meaning.
         */
        private int is_liked;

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

        public int getLike_num() {
            return like_num;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public int getIs_liked() {
            return is_liked;
        }

        public void setIs_liked(int is_liked) {
            this.is_liked = is_liked;
        }
    }
}
