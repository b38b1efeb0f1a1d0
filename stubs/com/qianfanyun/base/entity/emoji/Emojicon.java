// Stand-in for the maker's base library entity: one built-in emoji, its text form (e.g. "[微笑]"), its picture and its group.
package com.qianfanyun.base.entity.emoji;

import java.io.Serializable;

public class Emojicon implements Serializable {
    private String name;
    private int resId;
    private int type;

    public Emojicon() {
    }

    public Emojicon(String name, int resId, int type) {
        this.name = name;
        this.resId = resId;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The text the emoji stands for in a message. */
    public String getEmojiStr() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
