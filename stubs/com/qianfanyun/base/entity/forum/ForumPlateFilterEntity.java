// Stands in for the maker's base library entity: one sort order a board offers (e.g. latest posts, latest replies).
package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

public class ForumPlateFilterEntity implements Serializable {
    private int sortid;
    private String name;

    public int getSortid() {
        return sortid;
    }

    public void setSortid(int sortid) {
        this.sortid = sortid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
