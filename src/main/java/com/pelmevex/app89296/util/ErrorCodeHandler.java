/*
 * Shows the given message in a one-button dialog on the activity's UI thread, and does nothing
 * when the activity is null or finishing; the button only dismisses the dialog.
 */
package com.pelmevex.app89296.util;

import android.app.Activity;
import android.view.View;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

/**
 * Shows the server's message for a content error (rets 80001 and 80002) in a dialog the user
 * closes.
 */
public class ErrorCodeHandler {

    public static void handleError(final Activity activity, int ret, final String msg) {
        // A finishing activity can no longer host a dialog, so the call returns without showing
        // anything.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Callers may be on a network thread, and the dialog must be built and shown on the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Custom2btnDialog dialog = new Custom2btnDialog(activity);
                dialog.showInfo(msg, "知道了");
                dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }
}
