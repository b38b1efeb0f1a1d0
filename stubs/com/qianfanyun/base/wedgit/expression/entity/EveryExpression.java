// Stand-in for the maker's base library entity: one downloaded expression (sticker), its name and the local file of its picture.
package com.qianfanyun.base.wedgit.expression.entity;

import java.io.Serializable;

public class EveryExpression implements Serializable {
    private String name;
    private String url;
    private String localSmilePath;

    public EveryExpression() {
    }

    public EveryExpression(String name, String url, String localSmilePath) {
        this.name = name;
        this.url = url;
        this.localSmilePath = localSmilePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalSmilePath() {
        return localSmilePath;
    }

    public void setLocalSmilePath(String localSmilePath) {
        this.localSmilePath = localSmilePath;
    }
}
