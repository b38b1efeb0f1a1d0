package com.pelmevex.app89296.entity.forum;

import java.io.Serializable;

/**
 * A picture or video of a reply block: its local path ("add" for the add tile) until it is
 * uploaded, then the key the upload stored it under; its size, its kind (0 picture, 1 video) and
 * the block it belongs to.
 */
public class ForumQiNiuKeyEntity implements Serializable {
    private String url;
    private String key;
    private int width;
    private int height;
    private int type;
    private int position;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
