/*
 * Keeps the on/off state in one field that taps, setToggleOn and setToggleOff all write, each
 * followed by invalidate so onDraw repaints from it. Only the tap path calls the listener, and it
 * calls it after the state has flipped, so the listener receives the new value.
 */
package com.pelmevex.app89296.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track with a round knob at the left (off) or right (on). A tap flips it and tells the
 * listener; setToggleOn()/setToggleOff() set it without telling.
 */
public class ToggleButton extends View {
    private static final int COLOR_ON = Color.parseColor("#4CD864");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean toggleOn;
    private OnToggleChangedListener listener;

    public interface OnToggleChangedListener {
        void onToggleChanged(boolean on);
    }

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            toggleOn = !toggleOn;
            invalidate();
            if (listener != null) {
                listener.onToggleChanged(toggleOn);
            }
        });
    }

    public void setOnToggleChanged(OnToggleChangedListener listener) {
        this.listener = listener;
    }

    public void setToggleOn() {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track's ends are half circles of the view's height: for a 100 by 40 view the radius
        // is 20, and the knob centre sits at x 20 when off or x 80 when on.
        float height = getHeight();
        float radius = height / 2f;
        track.set(0, 0, getWidth(), height);
        paint.setColor(toggleOn ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float knobX = toggleOn ? getWidth() - radius : radius;
        // Shrinking the knob by 2 pixels leaves a rim of track colour around it.
        canvas.drawCircle(knobX, radius, radius - 2, paint);
    }
}
