package com.pelmevex.app89296.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame that can lay a translucent dark mask over its content, e.g. while a popup hangs over the
 * page. A tap on the mask is swallowed, so the content below is not touched.
 */
public class AlphaMaskLayout extends FrameLayout {
    private View maskView;

    public AlphaMaskLayout(Context context) {
        this(context, null);
    }

    public AlphaMaskLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View mask() {
        if (maskView == null) {
            maskView = new View(getContext());
            maskView.setBackgroundColor(Color.parseColor("#66000000"));
            maskView.setClickable(true);
            maskView.setVisibility(GONE);
            addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Kept as the last child, so it covers views added after it was made.
        maskView.bringToFront();
        return maskView;
    }

    public void showMask() {
        mask().setVisibility(VISIBLE);
    }

    public void hideMask() {
        if (maskView != null) {
            maskView.setVisibility(GONE);
        }
    }

    public boolean isMaskShowing() {
        return maskView != null && maskView.getVisibility() == VISIBLE;
    }

    public void toggleMask() {
        if (isMaskShowing()) {
            hideMask();
        } else {
            showMask();
        }
    }
}
