package com.pelmevex.app89296.entity;

import java.io.Serializable;

/**
 * A WeChat mini program that a share opens: its user name, the page path and its type.
 */
public class WxParams implements Serializable {
    private String username;
    private String path;
    private int type;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
