/*
 * Draws an image inside text with two extra vertical placements, centered and top. draw gets the
 * drawable from a weakly held cache, shifts the canvas to the computed spot, paints it, then
 * restores the canvas so later drawing is not shifted.
 */
package com.pelmevex.app89296.wedgit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * 对ImageSpan进行了扩展,增加了几个对齐的类型
 */
public class AlignedImageSpan extends ImageSpan {
    /**
     * Numbered after ImageSpan's own bottom and baseline values so all four modes stay distinct in
     * mVerticalAlignment.
     */
    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_TOP = 3;
    public WeakReference<Drawable> cachedDrawable;

    public AlignedImageSpan(Drawable drawable) {
        super(drawable);
    }

    public AlignedImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    /**
     * Reuses the drawable while it is still reachable, else calls getDrawable again and holds the
     * result weakly so it can be reclaimed between draws.
     */
    public final Drawable getCachedDrawable() {
        Drawable d = null;

        if (cachedDrawable != null) {
            d = cachedDrawable.get();
        }

        if (d == null) {
            d = getDrawable();
            cachedDrawable = new WeakReference<>(d);
        }

        return d;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();

        // Starts with the drawable's bottom edge on the line bottom: bottom 100 and bounds bottom
        // 40 give 60; baseline then lifts it by descent (8 gives 52), center adds the negative
        // ascent (-30 gives 30) and top uses the line top instead.
        int transY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            // 0 means ALIGN_BOTTOM, because mVerticalAlignment's value from SDK-Android Source folder are as follows:
            // public static final int ALIGN_BOTTOM = 0;
            // public static final int ALIGN_BASELINE = 1;
            transY -= paint.getFontMetricsInt().descent;
        } else if (mVerticalAlignment == ALIGN_CENTER) {
            transY += paint.getFontMetricsInt().ascent;
        } else if (mVerticalAlignment == ALIGN_TOP) {
            transY = top;
        }
        canvas.translate(x, transY);

        b.draw(canvas);
        canvas.restore();
    }
}
