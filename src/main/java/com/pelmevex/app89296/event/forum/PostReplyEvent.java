package com.pelmevex.app89296.event.forum;

/**
 * A reply was published on the old publish screen: its blocks as JSON, whether the site reviews it
 * before it shows (hasaffair 1) and the post it answers ("0" for the thread itself).
 */
public class PostReplyEvent {
    private String tag;
    private String content;
    private int hasaffair;
    private String postId;

    public PostReplyEvent(String tag, String content, int hasaffair, String postId) {
        this.tag = tag;
        this.content = content;
        this.hasaffair = hasaffair;
        this.postId = postId;
    }
}
