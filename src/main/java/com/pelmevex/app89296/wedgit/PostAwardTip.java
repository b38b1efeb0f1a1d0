package com.pelmevex.app89296.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The small tip over the thread page's share and like buttons telling of a task's award; gone when no task runs.
 */
public class PostAwardTip extends TextView {

    public PostAwardTip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
