// Stands in for the maker's db helper model: an older-style draft row; pid points at its pai publish row.
package com.wangjing.dbhelper.model;

public class MyDraftEntity {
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
