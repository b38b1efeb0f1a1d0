/*
 * Runs when the cancel label of an OldPublishForumTask row is tapped. It builds a two-button
 * Custom2btnDialog from the adapter's context and fills it with showInfo. It recolours the content
 * text and the negative button from colour resources. Each button then gets a listener that
 * receives this object, so the listener can reach the task.
 */
package com.pelmevex.app89296.activity.My.fragment;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.forum.OldPublishForumTask;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

public class OldForumTaskCancelListener implements View.OnClickListener {
    public final UploadingTaskAdapter adapter;
    public final OldPublishForumTask task;
    public OldForumTaskCancelListener(UploadingTaskAdapter adapter, OldPublishForumTask task) {
    this.adapter = adapter; this.task = task;
}
    @Override
    public void onClick(View view) {
        Custom2btnDialog cancelDialog = new Custom2btnDialog(adapter.getContextForCancelOld(adapter));
        cancelDialog.showInfo("确定取消", "确定", "取消");
        cancelDialog.getContentView().setTextColor(ContextCompat.getColor(adapter.getContentColorContextOld(adapter), R.color.color_account_dialog_content));
        cancelDialog.getNegativeButton().setTextColor(ContextCompat.getColor(adapter.getConfirmColorContextOld(adapter), R.color.color_account_dialog_confirm));
        // The negative button only dismisses the dialog. The positive button cancels the task
        // through OldForumCancelConfirmListener.
        cancelDialog.getNegativeButton().setOnClickListener(new OldForumCancelDismissListener(this, cancelDialog));
        cancelDialog.getPositiveButton().setOnClickListener(new OldForumCancelConfirmListener(this, cancelDialog));
}}
