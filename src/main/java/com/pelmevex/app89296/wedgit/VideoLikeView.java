package com.pelmevex.app89296.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The heart that shows where a video was double tapped to like it.
 */
public class VideoLikeView extends ImageView {

    public VideoLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the heart, grows it and fades it out. */
    public void startLikeAnimation() {
        setAlpha(1f);
        setScaleX(1f);
        setScaleY(1f);
        animate().scaleX(1.5f).scaleY(1.5f).alpha(0f).setDuration(600).start();
    }
}
