package com.pelmevex.app89296.wedgit.dialog;

import android.content.Context;

import com.pelmevex.app89296.wedgit.ConfirmDialog;

/**
 * Asks before the messages of unfollowed users are cleared; the caller sets the confirm button's listener.
 */
public class ConfirmDialog2 extends ConfirmDialog {

    public ConfirmDialog2(Context context) {
        super(context);
        messageView.setText("确定清空所有未关注人消息吗？");
        confirmButton.setText("清空");
    }
}
