package com.pelmevex.app89296.entity.pai;

/**
 * A saved pai (feed) post of an old-style draft; video is the id of its video row, if any.
 */
public class Pai_PublishEntity {
    private Long id;
    private Long video;
    /** Its upload: 1 and 2 while it runs, 4 once it failed. */
    private int state;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getVideo() {
        return video;
    }

    public void setVideo(Long video) {
        this.video = video;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** Keeps the row in the drafts' table (once). */
    public void save() {
        if (!db.DbManager.getPaiPublishDao().loadAll().contains(this)) {
            db.DbManager.getPaiPublishDao().insert(this);
        }
    }
}
