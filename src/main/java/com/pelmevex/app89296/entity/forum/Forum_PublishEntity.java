package com.pelmevex.app89296.entity.forum;

import com.activeandroid.Model;
import com.activeandroid.query.Select;

import java.util.List;

/**
 * A thread of user uid on board fid that this device has not sent yet (or failed to send), kept
 * until it is published; its images are ForumImagePathEntity rows.
 */
public class Forum_PublishEntity extends Model {
    private String fid;
    private String uid;
    private String forumTitle;
    private String forumContent;
    /** The post as it is sent (a PublishForumPageData in JSON), to send it again. */
    private String publishJson;

    public Forum_PublishEntity(String fid, String uid, String forumTitle, String forumContent) {
        this.fid = fid;
        this.uid = uid;
        this.forumTitle = forumTitle;
        this.forumContent = forumContent;
    }

    public String getForumTitle() {
        return forumTitle;
    }

    public String getForumContent() {
        return forumContent;
    }

    public String getPublishJson() {
        return publishJson;
    }

    public void setPublishJson(String publishJson) {
        this.publishJson = publishJson;
    }

    public List<ForumImagePathEntity> imagePaths() {
        return new Select().from(ForumImagePathEntity.class).where(" forumId = ? ", getId()).execute();
    }

    /** An image of the post's block block, by its path on this device. */
    public static class ForumImagePathEntity extends Model {
        private Long forumId;
        private String localImagePath;
        private int block;

        public ForumImagePathEntity(Long forumId, String localImagePath, int block) {
            this.forumId = forumId;
            this.localImagePath = localImagePath;
            this.block = block;
        }

        public String getLocalImagePath() {
            return localImagePath;
        }

        public int getBlock() {
            return block;
        }
    }
}
