package com.pelmevex.app89296.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of the video detail page that holds the list.
 */
public class DragOutLayout extends FrameLayout {

    public DragOutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
