package com.pelmevex.app89296.wedgit.previewredpacket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round progress of a viewing task on the video detail page; gone when no task runs.
 */
public class CircleTaskProgress extends View {

    public CircleTaskProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
