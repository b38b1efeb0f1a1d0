/*
 * Does the same double-tap detection for a single text view. Every touch goes to a
 * GestureDetector, and a recognised double tap calls the optional OnDoubleTapListener with no
 * arguments.
 */
package com.pelmevex.app89296.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A title that reports a double tap (the page under it then goes back to the top and reloads).
 */
public class DoubleTapTextView extends AppCompatTextView {
    private OnDoubleTapListener onDoubleTapListener;
    private final GestureDetector gestureDetector;

    public DoubleTapTextView(Context context) {
        this(context, null);
    }

    public DoubleTapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onDoubleTapListener != null) {
                    onDoubleTapListener.onDoubleTap();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true for every event makes this view the target of each whole gesture, so the
        // detector sees both taps. super.onTouchEvent is never called, so the text view's own
        // touch handling, such as selection or links, does not run.
        return true;
    }

    public void setOnDoubleTapListener(OnDoubleTapListener listener) {
        this.onDoubleTapListener = listener;
    }

    public interface OnDoubleTapListener {
        void onDoubleTap();
    }
}
