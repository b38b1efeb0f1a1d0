package com.pelmevex.app89296.entity.video;

/**
 * One cell of the video edit page's frame strip: where its frame is saved, and whether its
 * extraction has started.
 */
public class VideoImageEntity {
    private String imagePath;
    private boolean async;

    public VideoImageEntity(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public boolean isAsync() {
        return async;
    }

    public void setAsync(boolean async) {
        this.async = async;
    }
}
