/*
 * A plain holder for one info flow article, with public fields, matching accessors and no logic.
 */
package com.pelmevex.app89296.entity.infoflowmodule;

/**
 * One article of the info flow: title, summary, cover picture and the link it opens.
 */
public class InfoFlowListEntity {
    /**
     * The fields are public and also reached through getters and setters, so code may set them
     * either way and both routes see the same value; id reads 0 when absent.
     */
    public int id;
    public String title;
    public String desc;
    public String cover;
    public String direct;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
