/*
 * Turns an old-style post's page data into one upload task that holds a file upload for each
 * picture.
 */
package com.pelmevex.app89296.entity.forum;

import com.pelmevex.app89296.newforum.entity.NewAddImgTextEntity;
import com.pelmevex.app89296.newforum.entity.OldPublishForumPageData;
import com.qianfanyun.base.entity.photo.FileEntity;

import upload.FileUploadTask;
import upload.UploadTask;

/**
 * Uploads an old-style forum post: the pictures of each text block, in order.
 */
public class OldPublishForumTask extends UploadTask {
    public final OldPublishForumPageData pageData;

    public OldPublishForumTask(OldPublishForumPageData pageData) {
        this.pageData = pageData;
        // Queues one FileUploadTask per picture into the list inherited from UploadTask, block by
        // block and, within each block, in picture order; it queues only the pictures present when
        // the constructor runs, and queues none for a post with no pictures.
        for (NewAddImgTextEntity entity : pageData.mAddList) {
            for (FileEntity file : entity.getImagePath()) {
                fileUploadTasks.add(new FileUploadTask(file));
            }
        }
    }
}
