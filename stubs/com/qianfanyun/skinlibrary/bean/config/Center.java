// Stand-in for the maker's skin library config bean.
package com.qianfanyun.skinlibrary.bean.config;

public class Center {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
