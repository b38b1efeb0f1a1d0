/*
 * One file task is built for each media file and then one for each attachment, so the base class
 * counts every file as one progress unit; 3 media files and 1 attachment give a total of 4.
 */
package upload;

import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.photo.FileEntity;

/**
 * Uploads a new-style forum post: its media files, then its attachments.
 */
public class ForumUploadTask extends UploadTask {
    public final PublishForumPageData pageData;

    public ForumUploadTask(PublishForumPageData pageData) {
        this.pageData = pageData;
        for (FileEntity file : pageData.uploadFiles) {
            fileUploadTasks.add(new FileUploadTask(file));
        }
        for (FileEntity file : pageData.fujianFiles) {
            fileUploadTasks.add(new FileUploadTask(file));
        }
    }
}
