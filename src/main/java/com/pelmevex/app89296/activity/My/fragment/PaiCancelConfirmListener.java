/*
 * Confirms a cancel for a PaiPublishTask: each of its per-file upload tasks is cancelled, then the
 * task itself, and then the dialog is closed.
 */
package com.pelmevex.app89296.activity.My.fragment;

import android.view.View;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import upload.FileUploadTask;

import listener.NoDoubleClickListener;

public class PaiCancelConfirmListener extends NoDoubleClickListener {
    public final PaiTaskCancelListener cancelListener;
    public final Custom2btnDialog dialog;
    public PaiCancelConfirmListener(PaiTaskCancelListener paiTaskCancelListener, Custom2btnDialog cancelDialog) {
        this.cancelListener = paiTaskCancelListener; this.dialog = cancelDialog;
}
    @Override
    public void onNoDoubleClick(View view) {
        // The task comes from the PaiTaskCancelListener that built this dialog, and the file tasks
        // are cancelled before their parent.
        for (FileUploadTask uploadTask : cancelListener.task.getFileUploadTasks()) {
            uploadTask.cancel();
        }
        cancelListener.task.cancel();
        dialog.dismiss();
}}
