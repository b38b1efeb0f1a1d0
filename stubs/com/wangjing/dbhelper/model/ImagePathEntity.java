// Stands in for the maker's db helper model: a row of the ImagePath table of saved drafts.
package com.wangjing.dbhelper.model;

public class ImagePathEntity {
    private Long id;
    private Long paiPublish;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPaiPublish() {
        return paiPublish;
    }

    public void setPaiPublish(Long paiPublish) {
        this.paiPublish = paiPublish;
    }
}
