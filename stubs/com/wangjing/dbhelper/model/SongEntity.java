// Stands in for the maker's db helper model: a piece of music chosen for a post (its uploaded file's link).
package com.wangjing.dbhelper.model;

import java.io.Serializable;

public class SongEntity implements Serializable {
    private String fileUrl;
    private String filePath;
    private String name;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
