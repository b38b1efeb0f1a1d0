/*
 * Black frame holding a VideoView that fills it, a share label at top right that stays hidden
 * until setShareIconVisiable, and a full-screen label at bottom right. bindData starts the
 * attachment's play path at the stored progress. The full-screen label calls enterFullScreen or
 * exitFullScreen depending on the portrait flag: entering saves a copy of the layout params, asks
 * for landscape and stretches the height, and exiting restores the saved height and asks for
 * portrait. The orientation is requested only when the context is an Activity.
 */
package com.pelmevex.app89296.wedgit.playvideo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelmevex.app89296.entity.infoflowmodule.ContentPayVideoInfo;

import callback.Callback;

/**
 * Plays a paid-content video from its attachment, resuming at the saved progress, with a share
 * button and a full-screen (landscape) switch.
 */
public class ContentPayVideoPlayView extends FrameLayout {
    public VideoView videoView;
    public TextView shareView;
    public TextView fullScreenView;
    public ContentPayVideoInfo info;
    public String videoId;
    /**
     * Decides which way the full-screen label switches; only enterFullScreen and exitFullScreen
     * change it.
     */
    public boolean portrait = true;
    /**
     * Copy taken on entering full screen; only its height is read back, and it is null when the
     * view had no layout params then.
     */
    public ViewGroup.LayoutParams portraitParams;

    public ContentPayVideoPlayView(Context context) {
        this(context, null);
    }

    public ContentPayVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        shareView = label(context, "分享", Gravity.TOP | Gravity.END);
        shareView.setVisibility(View.GONE);
        fullScreenView = label(context, "全屏", Gravity.BOTTOM | Gravity.END);
        fullScreenView.setOnClickListener(v -> {
            if (portrait) {
                enterFullScreen();
            } else {
                exitFullScreen();
            }
        });
    }

    public TextView label(Context context, String text, int gravity) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        // Padding in raw pixels, not dp.
        view.setPadding(24, 24, 24, 24);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void bindData(ContentPayVideoInfo info, String videoId) {
        this.info = info;
        this.videoId = videoId;
        // info must not be null; without an attachment or play path nothing is loaded, though info
        // and videoId are still stored.
        if (info.getAttach() != null && info.getAttach().getPlay() != null) {
            videoView.setVideoPath(info.getAttach().getPlay());
            // The saved progress, a long, is cast to int milliseconds for VideoView.
            videoView.seekTo((int) info.getCurrentProgress());
            videoView.start();
        }
    }

    /** Shows the share button; a tap hands null to the callback. */
    public void setShareIconVisiable(Callback callback) {
        shareView.setVisibility(View.VISIBLE);
        // Each call replaces the tap listener; the callback must not be null.
        shareView.setOnClickListener(v -> callback.getData(null));
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void enterFullScreen() {
        portrait = false;
        // A copy is needed because the live params object has its height changed below; calling
        // this twice without exitFullScreen would save the stretched height instead of the
        // portrait one.
        portraitParams = getLayoutParams() == null ? null : new ViewGroup.LayoutParams(getLayoutParams());
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // With no layout params only the orientation and the label text change.
        if (portraitParams != null) {
            ViewGroup.LayoutParams params = getLayoutParams();
            // Only the height changes; the width is kept as it was.
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(params);
        }
        fullScreenView.setText("退出全屏");
    }

    /** Back to the portrait size, with the screen turned back to portrait. */
    public void exitFullScreen() {
        portrait = true;
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (portraitParams != null) {
            ViewGroup.LayoutParams params = getLayoutParams();
            // Restores the height saved on entering; width and other fields are left untouched.
            params.height = portraitParams.height;
            setLayoutParams(params);
        }
        fullScreenView.setText("全屏");
    }

    /** Where playback is, in milliseconds. */
    public long getCurrentProgress() {
        // VideoView's int position, widened to long.
        return videoView.getCurrentPosition();
    }
}
