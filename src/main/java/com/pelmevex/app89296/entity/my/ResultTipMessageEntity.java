package com.pelmevex.app89296.entity.my;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the user's forum or pai messages (replies, likes and mentions of their posts), newest first: ret 0 on
 * success, text the server's message.
 */
public class ResultTipMessageEntity {
    private int ret;
    private String text;
    private List<TipMessageEntity> data = new ArrayList<>();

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

    public List<TipMessageEntity> getData() {
        return data;
    }

    public void setData(List<TipMessageEntity> data) {
        this.data = data;
    }

    /** One message: its id (mid), who sent it, what it says and the thread or pai post (targetid) it is about. */
    public static class TipMessageEntity {
        private int mid;
        private String username;
        private String content;
        private String dateline;
        private String targetid;

        public int getMid() {
            return mid;
        }

        public void setMid(int mid) {
            this.mid = mid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public String getTargetid() {
            return targetid;
        }

        public void setTargetid(String targetid) {
            this.targetid = targetid;
        }
    }
}
