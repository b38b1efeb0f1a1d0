/*
 * Handles the OK button of the expired-code tip dialog shown by the registration callback: it
 * closes the dialog, posts a ClearCodeEvent on the application bus, then finishes the fill-info
 * screen.
 */
package com.pelmevex.app89296.activity.login;

import android.view.View;

import com.pelmevex.app89296.MyApplication;

import dialog.TipDialog;

import event.ClearCodeEvent;

public class CodeExpiredClickListener implements View.OnClickListener {
    public final ThirdLoginRegisterCallback registerCallback;
    public final TipDialog dialog;

    public CodeExpiredClickListener(ThirdLoginRegisterCallback registerCallback, TipDialog dialog) {
        this.registerCallback = registerCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        MyApplication.getBus().post(new ClearCodeEvent());
        registerCallback.activity.finish();

    }
}
