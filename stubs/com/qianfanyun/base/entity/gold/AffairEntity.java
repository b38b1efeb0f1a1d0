// Stand-in for the maker's base library entity: a reward affair the server pushes (its kind, title, text and the gold it gives).
package com.qianfanyun.base.entity.gold;

import java.io.Serializable;

public class AffairEntity implements Serializable {
    private int type;
    private String title;
    private String text;
    private int gold;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
}
