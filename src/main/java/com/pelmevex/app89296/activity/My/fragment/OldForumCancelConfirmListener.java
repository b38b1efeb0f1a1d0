/*
 * Confirms a cancel for an OldPublishForumTask: each of its per-file upload tasks is cancelled,
 * then the task itself, and then the dialog is closed.
 */
package com.pelmevex.app89296.activity.My.fragment;

import android.view.View;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import upload.FileUploadTask;

import listener.NoDoubleClickListener;

public class OldForumCancelConfirmListener extends NoDoubleClickListener {
    public final OldForumTaskCancelListener cancelListener;
    public final Custom2btnDialog dialog;
    public OldForumCancelConfirmListener(OldForumTaskCancelListener oldForumTaskCancelListener, Custom2btnDialog cancelDialog) {
        this.cancelListener = oldForumTaskCancelListener; this.dialog = cancelDialog;
}
    @Override
    public void onNoDoubleClick(View view) {
        // The task comes from the OldForumTaskCancelListener that built this dialog, and the file
        // tasks are cancelled before their parent.
        for (FileUploadTask uploadTask : cancelListener.task.getFileUploadTasks()) {
            uploadTask.cancel();
        }
        cancelListener.task.cancel();
        dialog.dismiss();
}}
