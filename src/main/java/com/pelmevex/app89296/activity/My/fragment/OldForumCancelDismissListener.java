/*
 * Handles the other button of the cancel dialog for an OldPublishForumTask. It only closes the
 * dialog and leaves the task and its file uploads untouched.
 */
package com.pelmevex.app89296.activity.My.fragment;

import android.view.View;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

public class OldForumCancelDismissListener implements View.OnClickListener {
    public final OldForumTaskCancelListener cancelListener;
    public final Custom2btnDialog dialog;
    public OldForumCancelDismissListener(OldForumTaskCancelListener oldForumTaskCancelListener, Custom2btnDialog cancelDialog) {
    this.cancelListener = oldForumTaskCancelListener; this.dialog = cancelDialog;
}
    @Override
    public void onClick(View view) {
        dialog.dismiss();
}}
