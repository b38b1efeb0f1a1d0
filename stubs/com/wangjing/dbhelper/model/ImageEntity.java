// Stands in for the maker's db helper model: a row of the Image table of saved drafts.
package com.wangjing.dbhelper.model;

public class ImageEntity {
    private Long id;
    private Long pid;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }
}
