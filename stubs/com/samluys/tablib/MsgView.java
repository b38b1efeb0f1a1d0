// Stands in for the tab library's badge view (com.samluys.tablib): a text view on a rounded, stroked background.
package com.samluys.tablib;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MsgView extends AppCompatTextView {
    private final GradientDrawable background = new GradientDrawable();
    private boolean radiusHalfHeight;
    private int strokeColor;
    private int strokeWidth;

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(background);
    }

    public void setIsRadiusHalfHeight(boolean radiusHalfHeight) {
        this.radiusHalfHeight = radiusHalfHeight;
        requestLayout();
    }

    @Override
    public void setBackgroundColor(int color) {
        background.setColor(color);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        background.setStroke(strokeWidth, strokeColor);
    }

    /** Width in dp. */
    public void setStrokeWidth(int widthDp) {
        strokeWidth = (int) (widthDp * getResources().getDisplayMetrics().density + 0.5f);
        background.setStroke(strokeWidth, strokeColor);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (radiusHalfHeight) {
            background.setCornerRadius(getHeight() / 2f);
        }
    }
}
