// Stands in for the maker's base library reply result: the new reply as a list module, and the item's reply count after it.
package com.qianfanyun.base.entity.pai.newpai;

import java.io.Serializable;

public class PaiReplyCallBackEntity implements Serializable {
    private Reply reply;
    private String reply_num = "0";

    /** The new reply as a module item of the reply list. */
    public static class Reply implements Serializable {
        private int type;
        private int line;
        private PaiReplyEntity data;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getLine() {
            return line;
        }

        public void setLine(int line) {
            this.line = line;
        }

        public PaiReplyEntity getData() {
            return data;
        }

        public void setData(PaiReplyEntity data) {
            this.data = data;
        }
    }

    public Reply getReply() {
        return reply;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }
}
