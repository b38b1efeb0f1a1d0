// Stand-in for the maker's skin library config bean.
package com.qianfanyun.skinlibrary.bean.config;

public class Right {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The entrances shown side by side on the bar's right. */
    private java.util.List<Entrance> flat_entrances;

    public java.util.List<Entrance> getFlat_entrances() {
        return flat_entrances;
    }

    public Right setFlat_entrances(java.util.List<Entrance> flat_entrances) {
        this.flat_entrances = flat_entrances;
        return this;
    }
}
