/*
 * Holds one paid-content video for display and playback. The counts and the like flag come from
 * the answer, and the attachment describes the video itself. currentProgress is a value the app
 * sets on its own through setCurrentProgress. The class is Serializable, so an instance can be
 * written whole by Java serialization as long as CommonAttachEntity is serializable too.
 */
package com.pelmevex.app89296.entity.infoflowmodule;

import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.io.Serializable;

/**
 * One paid-content video: its texts and counts, the video attachment, and a web page url for
 * videos that play on a web page. currentProgress is where playback resumes, in milliseconds.
 */
public class ContentPayVideoInfo implements Serializable {
    private int id;
    private String title;
    private String description;
    private String url;
    /**
     * The three counts are Strings that start at "0", so a count the answer leaves out reads as
     * "0" rather than null; a mapper that sets an explicit null would still replace it.
     */
    private String view_num = "0";
    private String reply_num = "0";
    private String like_num = "0";
    private boolean is_like;
    private String time_out;
    private int tag_type;
    private CommonAttachEntity attach;
    /**
     * Starts at 0, meaning playback from the beginning, and changes only through
     * setCurrentProgress.
     */
    private long currentProgress;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getView_num() {
        return view_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    /**
     * Returns the boolean under a get prefix rather than is, matching the field name is_like.
     */
    public boolean getIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public String getTime_out() {
        return time_out;
    }

    public void setTime_out(String time_out) {
        this.time_out = time_out;
    }

    public int getTag_type() {
        return tag_type;
    }

    public void setTag_type(int tag_type) {
        this.tag_type = tag_type;
    }

    public CommonAttachEntity getAttach() {
        return attach;
    }

    public void setAttach(CommonAttachEntity attach) {
        this.attach = attach;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }
}
