// Stands in for the maker's base library photo/video file entity: a picked or uploaded file with its upload state.
package com.qianfanyun.base.entity.photo;

import java.io.Serializable;

public class FileEntity implements Serializable {
    /** 0 picture, 2 video. */
    private int type;
    private String path;
    private int width;
    private int height;
    private long duration;
    private String videoId;
    private String coverImage;
    /** 0 waiting, 1 uploading, 2 uploaded, 3 failed. */
    private int uploadState;
    /** Set once the picture was changed in the editor and must be saved again. */
    private boolean hasEdited;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    public boolean isHasEdited() {
        return hasEdited;
    }

    public void setHasEdited(boolean hasEdited) {
        this.hasEdited = hasEdited;
    }

    /** What the server stored for the file, once uploaded. */
    private com.qianfanyun.base.entity.common.FileResponse fileResponse;
    /** What the server stored for a video's cover image. */
    private com.qianfanyun.base.entity.common.FileResponse coverImageResponse;

    public com.qianfanyun.base.entity.common.FileResponse getFileResponse() {
        return fileResponse;
    }

    public void setFileResponse(com.qianfanyun.base.entity.common.FileResponse fileResponse) {
        this.fileResponse = fileResponse;
    }

    public com.qianfanyun.base.entity.common.FileResponse getCoverImageResponse() {
        return coverImageResponse;
    }

    public void setCoverImageResponse(com.qianfanyun.base.entity.common.FileResponse coverImageResponse) {
        this.coverImageResponse = coverImageResponse;
    }
}
