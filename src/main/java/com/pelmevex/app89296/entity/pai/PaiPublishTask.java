/*
 * Builds one upload task per attached file at construction time and keeps the page data in a final
 * field beside them.
 */
package com.pelmevex.app89296.entity.pai;

import com.qianfanyun.base.entity.pai.PaiPublishPageData;
import com.qianfanyun.base.entity.photo.FileEntity;

import upload.FileUploadTask;
import upload.UploadTask;

/**
 * Uploads a pai (feed) post's pictures or video.
 */
public class PaiPublishTask extends UploadTask {
    public final PaiPublishPageData uploadData;

    public PaiPublishTask(PaiPublishPageData uploadData) {
        this.uploadData = uploadData;
        // Runs once, in list order, so the file tasks follow the order of fileEntityList. Files
        // added to that list later get no task.
        for (FileEntity file : uploadData.fileEntityList) {
            fileUploadTasks.add(new FileUploadTask(file));
        }
    }
}
