/*
 * Models the thread page response: ret and text, then a Data holding the page html as one string
 * and a Params with the thread's fields. No field here has an initializer, so data, params and
 * every String field are null until set, and every int field reads 0 until set. Flags such as
 * isping, isfavor, is_delete and is_can_del are held as ints, not booleans.
 */
package com.pelmevex.app89296.entity.forum;

/**
 * A page of a thread as the web thread page shows it: ret 0 is a good answer; data holds the page's html and the
 * thread's params (author, likes, favourite, share texts, red packet state).
 */
public class PostStringEntity {
    private int ret;
    private String text;
    /**
     * Null until set; check ret, and check that this is present, before reaching params.
     */
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * The page's html as one string, stored as it is given.
         */
        private String data;
        /**
         * Null until set, so it must be checked before any thread field is read.
         */
        private Params params;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public Params getParams() {
            return params;
        }

        public void setParams(Params params) {
            this.params = params;
        }

        /** is_delete 1: the thread was deleted; isping/isfavor 1: the user likes/keeps it; package_status 1 a red packet to take, 2 taken. */
        public static class Params {
            private int tid;
            private int fid;
            private int touid;
            private String threadTitle;
            private int isping;
            private int isfavor;
            /**
             * The three share fields are plain strings, each null until set.
             */
            private String sharelink;
            private String shareimg;
            private String sharecontent;
            /**
             * An int here, so a thread with no replies reads 0, the same as one whose count was
             * never set.
             */
            private int replies;
            /**
             * Separate from ret, so a ret of 0 and an is_delete of 1 can both hold in one
             * response.
             */
            private int is_delete;
            /**
             * An int flag kept apart from is_delete, so a thread can be marked deletable without
             * being deleted.
             */
            private int is_can_del;
            /**
             * Reads 0 until set; package_status next to it holds the packet's state.
             */
            private int package_id;
            private int package_status;
            /**
             * Kept as the raw string given; nothing here parses it.
             */
            private String direct;
            /** The page of replies served (the one holding the reply asked for). */
            private int page;

            public int getTid() {
                return tid;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public int getFid() {
                return fid;
            }

            public void setFid(int fid) {
                this.fid = fid;
            }

            public int getTouid() {
                return touid;
            }

            public void setTouid(int touid) {
                this.touid = touid;
            }

            public String getThreadTitle() {
                return threadTitle;
            }

            public void setThreadTitle(String threadTitle) {
                this.threadTitle = threadTitle;
            }

            public int getIsping() {
                return isping;
            }

            public void setIsping(int isping) {
                this.isping = isping;
            }

            public int getIsfavor() {
                return isfavor;
            }

            public void setIsfavor(int isfavor) {
                this.isfavor = isfavor;
            }

            public String getSharelink() {
                return sharelink;
            }

            public void setSharelink(String sharelink) {
                this.sharelink = sharelink;
            }

            public String getShareimg() {
                return shareimg;
            }

            public void setShareimg(String shareimg) {
                this.shareimg = shareimg;
            }

            public String getSharecontent() {
                return sharecontent;
            }

            public void setSharecontent(String sharecontent) {
                this.sharecontent = sharecontent;
            }

            public int getReplies() {
                return replies;
            }

            public void setReplies(int replies) {
                this.replies = replies;
            }

            public int getIs_delete() {
                return is_delete;
            }

            public void setIs_delete(int is_delete) {
                this.is_delete = is_delete;
            }

            public int getIs_can_del() {
                return is_can_del;
            }

            public void setIs_can_del(int is_can_del) {
                this.is_can_del = is_can_del;
            }

            public int getPackage_id() {
                return package_id;
            }

            public void setPackage_id(int package_id) {
                this.package_id = package_id;
            }

            public int getPackage_status() {
                return package_status;
            }

            public void setPackage_status(int package_status) {
                this.package_status = package_status;
            }

            public String getDirect() {
                return direct;
            }

            public void setDirect(String direct) {
                this.direct = direct;
            }

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }
        }
    }
}
