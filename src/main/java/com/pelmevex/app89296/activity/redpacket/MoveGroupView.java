/*
 * Slides one child view vertically between a closed translation and an open one that is 70% of
 * this view's height lower, either by dragging or through open() and close(). Once a vertical move
 * passes the touch slop, the gesture is intercepted. onTouchEvent then follows the finger within
 * that range and reports progress, and on release the body snaps to the nearer end. initMoveView
 * must come first: until it runs, moveView is null and every touch and every open or close call
 * does nothing.
 */
package com.pelmevex.app89296.activity.redpacket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Holds the red packet body over the cover. Dragging the body down opens the view (the story or
 * cover behind it shows), dragging it back up closes it. Type 0 keeps the body fixed at its offset,
 * type 1 starts closed and type 2 starts open.
 */
public class MoveGroupView extends RelativeLayout {

    public interface ViewStateListener {
        /** 1 when closed, 0 when open. */
        void onMoveProgress(float alpha);

        void open();

        void close();

        void onMoveStart();
    }

    /** Share of this view's height that the body moves down when open. */
    private static final float OPEN_RATIO = 0.7f;
    /**
     * Platform distance in pixels that a finger must travel before a press counts as a drag rather
     * than a tap.
     */
    private final int touchSlop;
    private View moveView;
    private int type;
    /**
     * Translation of the closed body; the open position is measured from it.
     */
    private int closedY;
    private boolean opened;
    private boolean dragging;
    private float downY;
    /**
     * Body translation at the down event, so a drag that starts from open goes on from there
     * instead of jumping to the finger.
     */
    private float downTranslation;
    private ViewStateListener viewStateListener;

    public MoveGroupView(Context context) {
        this(context, null);
    }

    public MoveGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void initMoveView(View moveView, int type, int offsetY) {
        this.moveView = moveView;
        this.type = type;
        this.closedY = offsetY;
        // getHeight() is still 0 before the first layout, so a body that starts open is first
        // placed at offsetY and moved to the open position in a posted task, run later.
        this.opened = type == 2;
        moveView.setTranslationY(offsetY);
        if (opened) {
            post(new Runnable() {
                @Override
                public void run() {
                    MoveGroupView.this.moveView.setTranslationY(openY());
                }
            });
        }
    }

    public void setViewStateListener(ViewStateListener viewStateListener) {
        this.viewStateListener = viewStateListener;
    }

    public boolean isOpened() {
        return opened;
    }

    private float openY() {
        // For example, with closedY 100 and a height of 1000, the open position is 100 + 700 =
        // 800.
        return closedY + getHeight() * OPEN_RATIO;
    }

    public void open() {
        if (moveView == null) {
            return;
        }
        opened = true;
        // opened changes at once, before the 200 ms animation ends, and the listener gets progress
        // 0 only once rather than on every frame.
        moveView.animate().translationY(openY()).setDuration(200).start();
        if (viewStateListener != null) {
            viewStateListener.onMoveProgress(0);
            viewStateListener.open();
        }
    }

    public void close() {
        if (moveView == null) {
            return;
        }
        opened = false;
        moveView.animate().translationY(closedY).setDuration(200).start();
        if (viewStateListener != null) {
            viewStateListener.onMoveProgress(1);
            viewStateListener.close();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (moveView == null || type == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downTranslation = moveView.getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only vertical distance counts. Once past the slop, returning true takes the rest
                // of the gesture from the children, which then receive ACTION_CANCEL.
                if (Math.abs(ev.getY() - downY) > touchSlop) {
                    startDrag();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private void startDrag() {
        if (!dragging) {
            dragging = true;
            if (viewStateListener != null) {
                viewStateListener.onMoveStart();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (moveView == null || type == 0) {
            return super.onTouchEvent(event);
        }
        float openY = openY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downTranslation = moveView.getTranslationY();
                // Returning true on the down event keeps the following events coming when no child
                // took the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                startDrag();
                // Clamped to the closed..open range. For example, with the range 100..800, a start
                // at 100 and the finger 350 px lower, y is 450 and the progress is 1 - 350/700 =
                // 0.5.
                float y = Math.max(closedY, Math.min(openY, downTranslation + event.getY() - downY));
                moveView.setTranslationY(y);
                // The openY > closedY check avoids dividing by zero while the height is still 0.
                if (viewStateListener != null && openY > closedY) {
                    viewStateListener.onMoveProgress(1 - (y - closedY) / (openY - closedY));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Snaps to the nearer end: in the range 100..800, a release at 460 opens (360 >
                // 350), and a release at 440 closes.
                if (moveView.getTranslationY() - closedY > (openY - closedY) / 2) {
                    open();
                } else {
                    close();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
