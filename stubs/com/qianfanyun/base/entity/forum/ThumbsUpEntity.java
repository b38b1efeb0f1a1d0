// Stands in for the maker's base library like result: what the server answers to a like of a thread.
package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

public class ThumbsUpEntity implements Serializable {
    /** A text the server shows for the like, such as a task reward; empty when none. */
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
