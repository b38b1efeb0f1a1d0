// Stand-in for the maker's base library entity: a personality tag.
package com.qianfanyun.base.entity.my;

/** textColor and background are resource ids the screens pick per tag. */
public class TagsData implements java.io.Serializable {
    private int id;
    private String name;
    private int textColor;
    private int background;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }
}
