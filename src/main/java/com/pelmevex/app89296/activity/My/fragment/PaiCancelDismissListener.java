/*
 * Handles the other button of the cancel dialog for a PaiPublishTask. It only closes the dialog
 * and leaves the task and its file uploads untouched.
 */
package com.pelmevex.app89296.activity.My.fragment;

import android.view.View;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

public class PaiCancelDismissListener implements View.OnClickListener {
    public final PaiTaskCancelListener cancelListener;
    public final Custom2btnDialog dialog;
    public PaiCancelDismissListener(PaiTaskCancelListener paiTaskCancelListener, Custom2btnDialog cancelDialog) {
    this.cancelListener = paiTaskCancelListener;
    this.dialog = cancelDialog;
}
    @Override
    public void onClick(View view) {
        dialog.dismiss();
}}
