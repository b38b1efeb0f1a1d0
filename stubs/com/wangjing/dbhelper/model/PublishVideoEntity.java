// Stands in for the maker's db helper model: a row of the PublishVideo table of saved drafts.
package com.wangjing.dbhelper.model;

public class PublishVideoEntity {
    private Long id;
    /** The video file's path on this device. */
    private String url;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }
}
