/*
 * Models one pai post as a flat record plus a list of nested Reply records. reply_num is a count
 * separate from the replies list, and nothing here keeps the two equal. The list may hold, for
 * example, two replies under a post whose reply_num is 15. Each Reply names its author by user_id
 * and nickname, and names the reply it answers by reply_user_id and reply_nickname.
 */
package com.pelmevex.app89296.entity.infoflowmodule;

import java.util.List;

/**
 * One pai post of the info flow: its id, author, text, link and replies.
 */
public class InfoFlowPaiEntity {
    public int id;
    public int user_id;
    public String nickname;
    public String content;
    public String direct;
    public int reply_num;
    /**
     * replies stays null until it is set, unlike the lists in the video entities, which start
     * empty, so a reader must check for null before iterating.
     */
    public List<Reply> replies;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public List<Reply> getReplies() {
        return replies;
    }

    public void setReplies(List<Reply> replies) {
        this.replies = replies;
    }

    /** A reply under the post; reply_nickname and reply_user_id name the reply it answers. */
    public static class Reply {
        public int id;
        public String content;
        public String nickname;
        public String reply_nickname;
        /**
         * reply_user_id reads 0 and reply_nickname null when the answer leaves them out, and the
         * class doesn't require the two to be set together.
         */
        public int reply_user_id;
        public int user_id;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getReply_nickname() {
            return reply_nickname;
        }

        public void setReply_nickname(String reply_nickname) {
            this.reply_nickname = reply_nickname;
        }

        public int getReply_user_id() {
            return reply_user_id;
        }

        public void setReply_user_id(int reply_user_id) {
            this.reply_user_id = reply_user_id;
        }
    }
}
