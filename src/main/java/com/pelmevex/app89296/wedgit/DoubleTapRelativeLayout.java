/*
 * Feeds every touch this layout receives into a GestureDetector. On a double tap it notifies the
 * local OnDoubleTapListener with the layout itself, then the shared OnDoubleClickListener; either
 * may be unset.
 */
package com.pelmevex.app89296.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.qianfanyun.base.wedgit.doubleclick.OnDoubleClickListener;

/**
 * A title bar that reports a double tap (the page under it then scrolls to the top or refreshes).
 * Taps on the bar's own buttons still reach them.
 */
public class DoubleTapRelativeLayout extends RelativeLayout {
    private OnDoubleTapListener onDoubleTapListener;
    private OnDoubleClickListener onDoubleClickListener;
    private final GestureDetector gestureDetector;

    public DoubleTapRelativeLayout(Context context) {
        this(context, null);
    }

    public DoubleTapRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Both listeners fire on the same double tap, the local one first.
                if (onDoubleTapListener != null) {
                    onDoubleTapListener.onDoubleTap(DoubleTapRelativeLayout.this);
                }
                if (onDoubleClickListener != null) {
                    onDoubleClickListener.onDoubleClick();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Always consuming the event keeps each whole gesture coming to this layout, so the
        // detector sees both taps. Children that handle clicks receive their touches first through
        // normal dispatch. The bar's buttons therefore keep working, but double taps on them are
        // not reported here.
        return true;
    }

    public void setOnDoubleTapListener(OnDoubleTapListener listener) {
        this.onDoubleTapListener = listener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        this.onDoubleClickListener = listener;
    }

    public interface OnDoubleTapListener {
        void onDoubleTap(View v);
    }
}
