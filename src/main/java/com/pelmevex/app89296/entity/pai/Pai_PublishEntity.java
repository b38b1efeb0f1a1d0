package com.pelmevex.app89296.entity.pai;

/**
 * A saved pai (feed) post of an old-style draft; video is the id of its video row, if any.
 */
public class Pai_PublishEntity {
    private Long id;
    private Long video;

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
}
