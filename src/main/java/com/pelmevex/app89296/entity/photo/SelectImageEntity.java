package com.pelmevex.app89296.entity.photo;

import java.io.Serializable;

/**
 * A picture of the album in a selection: its file path and whether it is chosen.
 */
public class SelectImageEntity implements Serializable {
    private String path;
    private boolean choose;

    public SelectImageEntity(String path, boolean choose) {
        this.path = path;
        this.choose = choose;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
