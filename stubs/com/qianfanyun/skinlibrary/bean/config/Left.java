// Stand-in for the maker's skin library config bean.
package com.qianfanyun.skinlibrary.bean.config;

public class Left {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** How the bar's left side shows: 100 is the back button. */
    private int left_option;
    private String back_color;

    public int getLeft_option() {
        return left_option;
    }

    public Left setLeft_option(int left_option) {
        this.left_option = left_option;
        return this;
    }

    public String getBack_color() {
        return back_color;
    }

    public void setBack_color(String back_color) {
        this.back_color = back_color;
    }
}
