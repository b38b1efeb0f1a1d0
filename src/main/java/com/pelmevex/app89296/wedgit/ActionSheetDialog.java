/*
 * Builds a bottom-anchored sheet from dialog_action_sheet with three text rows. The constructor
 * wires only the cancel row. The caller attaches the video and publish actions through any of the
 * three setter methods, and all of them end in setOnClickListeners.
 */
package com.pelmevex.app89296.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app89296.R;

/**
 * Bottom sheet of the "pai" button: record a video, publish a post, or cancel.
 */
public class ActionSheetDialog extends Dialog {

    public TextView tvVideo;
    public TextView tvPublish;
    public TextView tvCancel;

    public ActionSheetDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_action_sheet);
        // Gravity.BOTTOM pins the window to the lower edge of the screen; the DialogTheme style
        // decides its width and background.
        getWindow().setGravity(Gravity.BOTTOM);
        tvVideo = (TextView) findViewById(R.id.tv_video);
        tvPublish = (TextView) findViewById(R.id.tv_publish);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        // Only cancel closes the sheet on its own. The listeners set later are not wrapped in
        // dismiss, so they must close the sheet themselves if that is wanted.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** videoListener for "record a video", publishListener for "publish". */
    public void setOnClickListeners(View.OnClickListener videoListener, View.OnClickListener publishListener) {
        // Each call replaces the previous listeners, and passing null leaves that row with no
        // click action.
        tvVideo.setOnClickListener(videoListener);
        tvPublish.setOnClickListener(publishListener);
    }

    public void setButtonListeners(View.OnClickListener videoListener, View.OnClickListener publishListener) {
        setOnClickListeners(videoListener, publishListener);
    }

    public void setOnItemClickListeners(View.OnClickListener videoListener, View.OnClickListener publishListener) {
        setOnClickListeners(videoListener, publishListener);
    }
}
