// Stand-in for the maker's skin library config bean.
package com.qianfanyun.skinlibrary.bean.config;

public class Center {
    private String title;

    public String getTitle() {
        return title;
    }

    public Center setTitle(String title) {
        this.title = title;
        return this;
    }

    /** How the bar's middle shows: 2 is the title text. */
    private int center_option;
    private String title_color;

    public int getCenter_option() {
        return center_option;
    }

    public Center setCenter_option(int center_option) {
        this.center_option = center_option;
        return this;
    }

    public String getTitle_color() {
        return title_color;
    }

    public Center setTitle_color(String title_color) {
        this.title_color = title_color;
        return this;
    }
}
