/*
 * Models one page of hot threads: a ret code, the server's text, and a list of DataEntity rows
 * giving each thread's id, subject, author, hits and replies. No field has an initializer, so data
 * is null and ret is 0 until set.
 */
package com.pelmevex.app89296.entity.forum;

import java.util.List;

/** One page of the hot threads: ret 0 on success, data the threads in the asked order. */
public class Forum_48HotActivityEntity implements java.io.Serializable {
    private int ret;
    private String text;
    /**
     * Null until set, so read it only after checking ret and that the list is present.
     */
    private List<DataEntity> data;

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
     * One hot thread; hits and replies are both ints here, so a row built without them reads 0 for
     * each.
     */
    public static class DataEntity implements java.io.Serializable {
        private int tid;
        private String subject;
        private String author;
        private int hits;
        private int replies;

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        public int getReplies() {
            return replies;
        }

        public void setReplies(int replies) {
            this.replies = replies;
        }
    }
}
