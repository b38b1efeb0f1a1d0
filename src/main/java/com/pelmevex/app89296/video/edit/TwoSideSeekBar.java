package com.pelmevex.app89296.video.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The bar under a video's frame strip whose two handles mark the range to keep.
 * The bar spans GRIDS + 2 cells of the strip; the first and last are margins the handles stay out
 * of. A video longer than mDefaultTotalDuration seconds gets one cell a second (the strip scrolls),
 * a shorter one is spread over the GRIDS cells. The handles stay at least one cell apart.
 */
public class TwoSideSeekBar extends View {
    private static final int GRIDS = 10;
    private static final int DEFAULT_HEIGHT_DP = 95;

    /** The longest range the bar shows at once, in seconds. */
    private int mDefaultTotalDuration = GRIDS;
    /** The video's length in seconds. */
    private int totalDuration;
    /** The handles' x, -1 until the bar knows its cell width. */
    private float leftX = -1;
    private float rightX = -1;
    private boolean draggingLeft;
    private long progressStart;
    private boolean inProgress;
    private OnVideoStateChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnVideoStateChangeListener {
        void onOffsetChanged(float t1Offset, float t2Offset);

        void onDragStart();

        void onDragEnd();
    }

    public TwoSideSeekBar(Context context) {
        super(context);
    }

    public TwoSideSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVideoStateChangeListener(OnVideoStateChangeListener listener) {
        this.listener = listener;
    }

    public void setTotalDuration(int seconds) {
        totalDuration = seconds;
        leftX = -1;
        invalidate();
    }

    public int getmDefaultTotalDuration() {
        return mDefaultTotalDuration;
    }

    /** How many ms of the video one cell of the strip stands for. */
    public int getDurationPerGrid() {
        return totalDuration > mDefaultTotalDuration ? 1000 : totalDuration * 1000 / GRIDS;
    }

    /** One cell's width; before layout the bar takes the screen's width. */
    public int getSingleWidth() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return Math.max(1, width / (GRIDS + 2));
    }

    public int getSingleHeight() {
        return getHeight() > 0 ? getHeight() : (int) (DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    /** The chosen range's length in ms. */
    public long getCropTime() {
        placeHandles();
        return Math.round((rightX - leftX) / getSingleWidth() * getDurationPerGrid());
    }

    /** Runs the play mark from the left handle to the right one, again and again. */
    public void startProgress() {
        progressStart = SystemClock.uptimeMillis();
        inProgress = true;
        invalidate();
    }

    public void stopProgress() {
        inProgress = false;
        invalidate();
    }

    public void release() {
        inProgress = false;
        listener = null;
    }

    private void placeHandles() {
        if (leftX < 0) {
            leftX = getSingleWidth();
            rightX = getSingleWidth() * (GRIDS + 1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        placeHandles();
        int cell = getSingleWidth();
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(x - leftX) < Math.abs(x - rightX);
                if (listener != null) {
                    listener.onDragStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    leftX = Math.max(cell, Math.min(x, rightX - cell));
                } else {
                    rightX = Math.min(cell * (GRIDS + 1), Math.max(x, leftX + cell));
                }
                invalidate();
                if (listener != null) {
                    listener.onOffsetChanged(leftX, rightX);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onDragEnd();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        placeHandles();
        int height = getHeight();
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, leftX, height, paint);
        canvas.drawRect(rightX, 0, getWidth(), height, paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(leftX - 8, 0, leftX, height, paint);
        canvas.drawRect(rightX, 0, rightX + 8, height, paint);
        long cropTime = getCropTime();
        if (inProgress && cropTime > 0) {
            float played = (SystemClock.uptimeMillis() - progressStart) % cropTime / (float) cropTime;
            float x = leftX + (rightX - leftX) * played;
            paint.setColor(Color.YELLOW);
            canvas.drawRect(x - 2, 0, x + 2, height, paint);
            postInvalidateDelayed(40);
        }
    }
}
