// Stands in for the maker's base library attachment entity (a picture, video or file attached to a post).
package com.qianfanyun.base.entity.common;

import java.io.Serializable;

public class CommonAttachEntity implements Serializable {
    /** 0 picture, 1 video, 2 file. */
    private int type;
    private String url;
    private String origin;
    private String play;
    private int width;
    private int height;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getPlay() {
        return play;
    }

    public void setPlay(String play) {
        this.play = play;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getOrigin_url() {
        return origin;
    }

    /** The original file's address; the same value as origin. */
    public void setOrigin_url(String originUrl) {
        this.origin = originUrl;
    }

    public String getPlay_url() {
        return play;
    }

    /** The video's play address; the same value as play. */
    public void setPlay_url(String playUrl) {
        this.play = playUrl;
    }

    /** The note written under a picture. */
    private String desc = "";

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /** The cover picture of a video. */
    private String thumb_url;

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }
}
