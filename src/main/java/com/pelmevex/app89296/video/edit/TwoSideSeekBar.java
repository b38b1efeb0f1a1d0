package com.pelmevex.app89296.video.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The bar under a video's frame strip whose two handles mark the range to keep.
 */
public class TwoSideSeekBar extends View {

    public TwoSideSeekBar(Context context) {
        super(context);
    }

    public TwoSideSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
