/*
 * Wraps one page of a conversation: a status code and the server's text beside a list of messages,
 * each message being four strings. Callers check ret before they trust data. The list starts as an
 * empty ArrayList, so a fresh object reads as an empty page instead of null.
 */
package com.pelmevex.app89296.entity.my;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of one private conversation's messages: ret 0 on success, text the server's message.
 */
public class RequestPrivateMsgContentEntity {
    private int ret;
    private String text;
    /**
     * getData returns this same list, not a copy, so a caller that changes it changes this page.
     * setData can still replace the list with null.
     */
    private List<PrivateMsgContentEntity> data = new ArrayList<>();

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

    public List<PrivateMsgContentEntity> getData() {
        return data;
    }

    public void setData(List<PrivateMsgContentEntity> data) {
        this.data = data;
    }

    /** One message: who sent it, its text and when. */
    public static class PrivateMsgContentEntity {
        /**
         * Kept as a string, so comparing it with a numeric user id means converting one side
         * first.
         */
        private String msgfromid;
        private String msgfrom;
        private String message;
        /**
         * Text in whatever form the server gives; nothing here parses it into a time.
         */
        private String dateline;

        public String getMsgfromid() {
            return msgfromid;
        }

        public void setMsgfromid(String msgfromid) {
            this.msgfromid = msgfromid;
        }

        public String getMsgfrom() {
            return msgfrom;
        }

        public void setMsgfrom(String msgfrom) {
            this.msgfrom = msgfrom;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }
    }
}
