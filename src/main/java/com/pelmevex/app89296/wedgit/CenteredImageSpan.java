/*
 * An image span that centres its drawable vertically within its line and sets the line's font
 * metrics so that the line is as tall as the drawable.
 */
package com.pelmevex.app89296.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // This centres the drawable between top and bottom; for example, with top 0, bottom 60 and
        // a drawable 40 px tall, it is drawn at 10.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            //lineheight 一半+ascent距离(默认被设置为一半)
            int lineHeight = pfm.bottom - pfm.top;

            int drh = rect.bottom - rect.top;
            // This makes the line span exactly the drawable's height; for example, a drawable 60
            // px tall and a line height of 40 give a top and ascent of -50 and a bottom and
            // descent of 10.
            int top = drh / 2 - lineHeight / 2;
            fm.top = fm.ascent = -(drh / 2 + lineHeight / 2);
            fm.bottom = top;
            fm.descent = top;
        }
        // The span's width is the right edge of the drawable's bounds.
        return rect.right;
    }

}
