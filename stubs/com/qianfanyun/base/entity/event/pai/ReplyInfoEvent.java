// Stands in for the maker's base library event: a reply was asked for on an item (a comment row's reply button).
package com.qianfanyun.base.entity.event.pai;

public class ReplyInfoEvent {
    private final int sideId;
    private final int replyId;
    private final String replyUsername;
    /** "comment" for a reply to a comment. */
    private final String type;

    public ReplyInfoEvent(int sideId, int replyId, String replyUsername, String type) {
        this.sideId = sideId;
        this.replyId = replyId;
        this.replyUsername = replyUsername;
        this.type = type;
    }

    public int getSideId() {
        return sideId;
    }

    public int getReplyId() {
        return replyId;
    }

    public String getReplyUsername() {
        return replyUsername;
    }

    public String getType() {
        return type;
    }
}
