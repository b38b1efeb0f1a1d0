/*
 * Wraps one page of the conversation list: a status code, the server's text and a list of entries.
 * Each entry is six strings: the conversation, the other user and the latest message. A caller
 * reads ret first and only then walks data. Because the list starts empty, an instance with
 * nothing set reads as zero conversations rather than null.
 */
package com.pelmevex.app89296.entity.my;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the user's private message conversations: ret 0 on success, text the server's message.
 */
public class ResultPrivateMsgEntity {
    private int ret;
    private String text;
    /**
     * getData returns this same list object, not a copy, so adding to it or removing from it
     * outside changes this page. setData may replace it with null, which undoes the empty default.
     */
    private List<PrivateMsgEntity> data = new ArrayList<>();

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

    public List<PrivateMsgEntity> getData() {
        return data;
    }

    public void setData(List<PrivateMsgEntity> data) {
        this.data = data;
    }

    /** One conversation: its id (plid), the other user and the last message. */
    public static class PrivateMsgEntity {
        /**
         * Two entries with equal plid refer to one conversation, so pages that are merged can be
         * matched on this value.
         */
        private String plid;
        /**
         * The other user's id, kept as text like every other field here, so compare it as a string
         * or convert it first.
         */
        private String touid;
        private String username;
        private String icon;
        private String lastmessage;
        /**
         * Time of the last message as sent, not parsed.
         */
        private String dateline;

        public String getPlid() {
            return plid;
        }

        public void setPlid(String plid) {
            this.plid = plid;
        }

        public String getTouid() {
            return touid;
        }

        public void setTouid(String touid) {
            this.touid = touid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLastmessage() {
            return lastmessage;
        }

        public void setLastmessage(String lastmessage) {
            this.lastmessage = lastmessage;
        }

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }
    }
}
