/*
 * Binds each UploadTask row of the uploading list for three task types: OldPublishForumTask,
 * ForumUploadTask and PaiPublishTask. For each type, convert attaches a row-tap listener and takes
 * a thumbnail and overlay icon from the first file. It counts files whose getUploadState() returns
 * 2 against all files for the progress text, and scales the task's progress values onto the bar.
 * The cancel label, with a type-specific listener, shows only while fewer files are counted than
 * exist. The listener classes get the context through the static accessors.
 */
package com.pelmevex.app89296.activity.My.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.forum.OldPublishForumTask;
import com.pelmevex.app89296.entity.pai.PaiPublishTask;
import com.pelmevex.app89296.newforum.entity.NewAddImgTextEntity;
import com.pelmevex.app89296.newforum.entity.OldPublishForumPageData;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.pai.PaiPublishPageData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.qianfanyun.qfui.rlayout.RImageView;

import com.qianfanyun.base.util.ImageLoader;

import java.util.List;

import upload.ForumUploadTask;
import upload.UploadTask;

public class UploadingTaskAdapter extends BaseQuickAdapter<UploadTask, BaseView> {

    /**
     * The fragment that built this adapter and passed in its uploadTasks list.
     */
    public final PublishUploadingFragment fragment;

    public UploadingTaskAdapter(PublishUploadingFragment fragment, int layoutResId, List<UploadTask> data) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    // Context accessors used by the item click listeners
    public static Context getContextForOpenOld(UploadingTaskAdapter adapter) {
        // All twelve static accessors return this same inherited mContext; they differ only in
        // which listener class calls them.
        return adapter.mContext;
    }

    public static Context getContextForCancelOld(UploadingTaskAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getContentColorContextPai(UploadingTaskAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getConfirmColorContextPai(UploadingTaskAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getContentColorContextOld(UploadingTaskAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getConfirmColorContextOld(UploadingTaskAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getContextForOpenForum(UploadingTaskAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getContextForCancelForum(UploadingTaskAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getContentColorContextForum(UploadingTaskAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getConfirmColorContextForum(UploadingTaskAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getContextForOpenPai(UploadingTaskAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getContextForCancelPai(UploadingTaskAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public void convert(@NonNull BaseView baseView, UploadTask task) {
        // The three type checks are separate ifs, so a task matching none leaves the recycled
        // row's views and listeners as they were last bound.
        TextView tvProgress = baseView.getView(R.id.tv_progress_tip);
        TextView tvCancel = baseView.getView(R.id.cancel);
        ImageView ivVideoOrInfo = baseView.getView(R.id.iv_video_begin);
        ProgressBar progressBar = baseView.getView(R.id.progress);
        RImageView ivPic = baseView.getView(R.id.iv_pic);
        if (task instanceof OldPublishForumTask) {
            OldPublishForumTask oldPublishForumTask = (OldPublishForumTask) task;
            baseView.itemView.setOnClickListener(new OldForumTaskClickListener(this, oldPublishForumTask));
            final OldPublishForumPageData oldPublishForumPageData = oldPublishForumTask.pageData;
            ivVideoOrInfo.setVisibility(View.GONE);
            // Clears any picture left from a recycled row before a new one is loaded.
            ivPic.setImageDrawable(null);
            // Only the first entry is read here, so if its image list is empty no picture appears
            // even when later entries hold files.
            if (!oldPublishForumPageData.mAddList.isEmpty()) {
                if (oldPublishForumPageData.mAddList.get(0).getImagePath().size() > 0) {
                    ImageLoader.ImageLoaderHolder.loadImage(ivPic, oldPublishForumPageData.mAddList.get(0).getImagePath().get(0).getPath());
                    // A file type of 0 hides the overlay icon; any other type shows it.
                    if (oldPublishForumPageData.mAddList.get(0).getImagePath().get(0).getType() == 0) {
                        ivVideoOrInfo.setVisibility(View.GONE);
                    } else {
                        ivVideoOrInfo.setVisibility(View.VISIBLE);
                    }
                }
            }

            // totalCount sums the files of every entry; for example, entries holding 2 and 3 files
            // give 5. currentCount counts those among them with upload state 2.
            int totalCount = 0;
            for (NewAddImgTextEntity addtextentity : oldPublishForumPageData.mAddList) {
                totalCount += addtextentity.getImagePath().size();
            }
            int currentCount = 0;
            for (NewAddImgTextEntity addtextentity : oldPublishForumPageData.mAddList) {
                for (FileEntity entity : addtextentity.getImagePath()) {
                    if (entity.getUploadState() == 2) {
                        currentCount++;
                    }
                }
            }
            // Both values are multiplied by 100 and truncated to int; for example, a total of 2.5
            // and a current of 1.237 give max 250 and progress 123.
            progressBar.setMax((int) (oldPublishForumTask.getTotalProgress() * 100.0));
            progressBar.setProgress((int) (oldPublishForumTask.getCurrentProgress() * 100.0));
            tvProgress.setText("正在上传中（" + currentCount + "/" + totalCount + ")");
            // With every file counted the cancel label is hidden, and that includes a task with no
            // files, where 0 equals 0. Otherwise the label is shown with a new listener for this
            // task.
            if (currentCount == totalCount) {
                tvCancel.setVisibility(View.GONE);
            } else {
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setOnClickListener(new OldForumTaskCancelListener(this, oldPublishForumTask));
            }
        }
        if (task instanceof ForumUploadTask) {
            ForumUploadTask forumPublishTask = (ForumUploadTask) task;
            baseView.itemView.setOnClickListener(new ForumTaskClickListener(this, forumPublishTask));
            PublishForumPageData forumPageData = forumPublishTask.pageData;
            // With no uploadFiles the overlay is hidden. The fujian_icon mipmap stands in when
            // fujianFiles is non-empty; otherwise the picture is cleared.
            if (forumPageData.uploadFiles.size() > 0) {
                ImageLoader.ImageLoaderHolder.loadImage(ivPic, forumPageData.uploadFiles.get(0).getPath());
                if (forumPageData.uploadFiles.get(0).getType() == 0) {
                    ivVideoOrInfo.setVisibility(View.GONE);
                } else {
                    ivVideoOrInfo.setVisibility(View.VISIBLE);
                }
            } else {
                ivVideoOrInfo.setVisibility(View.GONE);
                if (forumPageData.fujianFiles.size() > 0) {
                    ImageLoader.ImageLoaderHolder.loadImageRes(ivPic, R.mipmap.fujian_icon);
                } else {
                    ivPic.setImageDrawable(null);
                }
            }
            // Both lists count toward the total; for example, 3 uploadFiles and 1 fujianFiles give
            // 4. A row with 2 of them in state 2 reads (2/4) and keeps its cancel label.
            int totalCount = forumPageData.uploadFiles.size() + forumPageData.fujianFiles.size();
            int currentCount = 0;
            for (FileEntity entity : forumPageData.uploadFiles) {
                if (entity.getUploadState() == 2) {
                    currentCount++;
                }
            }
            for (FileEntity entity : forumPageData.fujianFiles) {
                if (entity.getUploadState() == 2) {
                    currentCount++;
                }
            }

            // The same scaling as the other branches: each value is multiplied by 100.0 and cast
            // to int.
            progressBar.setMax((int) (forumPublishTask.getTotalProgress() * 100.0));
            progressBar.setProgress((int) (forumPublishTask.getCurrentProgress() * 100.0));
            tvProgress.setText("正在上传中（" + currentCount + "/" + totalCount + ")");
            if (currentCount == totalCount) {
                tvCancel.setVisibility(View.GONE);
            } else {
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setOnClickListener(new ForumTaskCancelListener(this, forumPublishTask));
            }
        }
        if (task instanceof PaiPublishTask) {
            PaiPublishTask paiPublishTask = (PaiPublishTask) task;
            baseView.itemView.setOnClickListener(new PaiTaskClickListener(this, paiPublishTask));
            // This task type keeps its files in uploadData.fileEntityList instead of a pageData
            // field.
            PaiPublishPageData paiData = paiPublishTask.uploadData;
            ivVideoOrInfo.setVisibility(View.GONE);
            // Reset first, so a recycled row with no files shows neither picture nor overlay.
            ivPic.setImageDrawable(null);
            if (paiData.fileEntityList.size() > 0) {
                ImageLoader.ImageLoaderHolder.loadImage(ivPic, paiData.fileEntityList.get(0).getPath());
                if (paiData.fileEntityList.get(0).getType() == 0) {
                    ivVideoOrInfo.setVisibility(View.GONE);
                } else {
                    ivVideoOrInfo.setVisibility(View.VISIBLE);
                }
            }
            // Only fileEntityList counts here; for example, 4 files with 1 in state 2 read (1/4).
            int totalCount = paiData.fileEntityList.size();
            int currentCount = 0;
            for (FileEntity entity : paiData.fileEntityList) {
                if (entity.getUploadState() == 2) {
                    currentCount++;
                }
            }
            progressBar.setMax((int) (paiPublishTask.getTotalProgress() * 100.0));
            progressBar.setProgress((int) (paiPublishTask.getCurrentProgress() * 100.0));
            tvProgress.setText("正在上传中（" + currentCount + "/" + totalCount + ")");
            // This compares against the list size, which equals totalCount; an empty list gives 0
            // equals 0 and hides the cancel label.
            if (currentCount == paiData.fileEntityList.size()) {
                tvCancel.setVisibility(View.GONE);
            } else {
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setOnClickListener(new PaiTaskCancelListener(this, paiPublishTask));
            }
        }
    }
}
