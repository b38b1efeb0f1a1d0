/*
 * Models a forum board's page as the payload of a BaseEntity: the board's head entries, its sort
 * tabs, its thread types, its topped threads, the flags is_sort, top_limit and default_order, and
 * a page of threads. Every list starts empty, so a new DataEntity reads as a board with nothing in
 * it; type is the one object field left null until set. ThreadEntity serves both the topped and
 * the ordinary list, and also carries a state and a local row id for posts still uploading from
 * this device.
 */
package com.pelmevex.app89296.entity.forum;

import com.qianfanyun.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A forum's page: the forum's head, its sort tabs and thread types, its topped threads and a page
 * of its threads.
 */
public class ForumListActivityEntity extends BaseEntity<ForumListActivityEntity.DataEntity> {

    public static class DataEntity implements Serializable {
        /**
         * A list, so reading the board's head means checking that it is non-empty before taking an
         * entry.
         */
        private List<ForumEntity> forum = new ArrayList<>();
        private List<SortEntity> sort = new ArrayList<>();
        /**
         * The only object field here without an initializer, so callers must check it for null
         * before reading thread types.
         */
        private ThemeTypeEntity type;
        private int is_sort;
        /**
         * Uses the same ThreadEntity type as thread, so an entry can go into either list without
         * conversion.
         */
        private List<ThreadEntity> topped = new ArrayList<>();
        private int top_limit;
        private int default_order;
        /**
         * setThread replaces the list reference outright and drops what was held before.
         */
        private List<ThreadEntity> thread = new ArrayList<>();

        public List<ForumEntity> getForum() {
            return forum;
        }

        public void setForum(List<ForumEntity> forum) {
            this.forum = forum;
        }

        public List<SortEntity> getSort() {
            return sort;
        }

        public void setSort(List<SortEntity> sort) {
            this.sort = sort;
        }

        public ThemeTypeEntity getType() {
            return type;
        }

        public void setType(ThemeTypeEntity type) {
            this.type = type;
        }

        /** 1: a post on this board picks its sort (classification) first. */
        public int getIs_sort() {
            return is_sort;
        }

        public void setIs_sort(int is_sort) {
            this.is_sort = is_sort;
        }

        public List<ThreadEntity> getTopped() {
            return topped;
        }

        public void setTopped(List<ThreadEntity> topped) {
            this.topped = topped;
        }

        /** How many topped threads head the list. */
        public int getTop_limit() {
            return top_limit;
        }

        public void setTop_limit(int top_limit) {
            this.top_limit = top_limit;
        }

        /** The tab the board opens on: 0 latest reply, 1 latest publish. */
        public int getDefault_order() {
            return default_order;
        }

        public void setDefault_order(int default_order) {
            this.default_order = default_order;
        }

        public List<ThreadEntity> getThread() {
            return thread;
        }

        public void setThread(List<ThreadEntity> thread) {
            this.thread = thread;
        }

        /**
         * One head entry of the board: its id, name, logo and favors count; isfavor is an int
         * flag, not a boolean.
         */
        public static class ForumEntity implements Serializable {
            private int fid;
            private String name;
            private String logo;
            private int favors;
            /** 1 when the signed-in user follows the board. */
            private int isfavor;

            public int getFid() {
                return fid;
            }

            public void setFid(int fid) {
                this.fid = fid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getFavors() {
                return favors;
            }

            public void setFavors(int favors) {
                this.favors = favors;
            }

            public int getIsfavor() {
                return isfavor;
            }

            public void setIsfavor(int isfavor) {
                this.isfavor = isfavor;
            }
        }

        /**
         * A sort tab, with its id and its name.
         */
        public static class SortEntity implements Serializable {
            private int id;
            private String name;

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
        }

        /**
         * One thread in either list; hits, tid and fid are ints, while replies, attnum and both
         * dates are kept as text, as received.
         */
        public static class ThreadEntity implements Serializable {
            private int tid;
            private int fid;
            private String subject;
            private int authorid;
            private String author;
            private String postdate;
            private int hits;
            /**
             * Text, unlike hits, so any numeric use of it needs parsing first.
             */
            private String replies;
            private String icon;
            private String fname;
            private int threadtype;
            private String lastdate;
            private String attnum;
            /**
             * Starts empty; setImgs replaces it, so null is stored if null is passed.
             */
            private List<ImgsEntity> imgs = new ArrayList<>();
            /** For a post still uploading from this device: 0 sent, 1 sending, 2 failed. */
            private int state;
            /** For a post still uploading from this device: its row in the local store. */
            private Long uploadItemDBId;

            public int getTid() {
                return tid;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public void setFid(int fid) {
                this.fid = fid;
            }

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public void setAuthorid(int authorid) {
                this.authorid = authorid;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setPostdate(String postdate) {
                this.postdate = postdate;
            }

            public void setHits(int hits) {
                this.hits = hits;
            }

            public String getReplies() {
                return replies;
            }

            public void setReplies(String replies) {
                this.replies = replies;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setFname(String fname) {
                this.fname = fname;
            }

            public void setThreadtype(int threadtype) {
                this.threadtype = threadtype;
            }

            public void setLastdate(String lastdate) {
                this.lastdate = lastdate;
            }

            public void setAttnum(String attnum) {
                this.attnum = attnum;
            }

            public void setImgs(List<ImgsEntity> imgs) {
                this.imgs = imgs;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            /**
             * A boxed Long, so it stays null until set, unlike the int fields, which start at 0.
             */
            public void setUploadItemDBId(Long uploadItemDBId) {
                this.uploadItemDBId = uploadItemDBId;
            }

            /**
             * Returns null for a thread whose row id was never set, so unboxing it without a check
             * throws NullPointerException.
             */
            public Long getUploadItemDBId() {
                return uploadItemDBId;
            }

            /**
             * One picture of a thread, held only by its attachment url.
             */
            public static class ImgsEntity implements Serializable {
                private String attachurl;

                public void setAttachurl(String attachurl) {
                    this.attachurl = attachurl;
                }
            }
        }
    }
}
