/*
 * Limits the width offered to a RecyclerView in onMeasure; setMaxWidth requests a new layout so
 * the limit applies at once.
 */
package com.pelmevex.app89296.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that is never wider than its maxWidth (0: no limit).
 */
public class MaxWidthRecyclerView extends RecyclerView {
    private int maxWidth;

    public MaxWidthRecyclerView(Context context) {
        super(context);
    }

    public MaxWidthRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Only ever narrows, keeping the parent's mode; for example, maxWidth 600 with an EXACTLY
        // 1080 spec becomes EXACTLY 600.
        if (maxWidth > 0 && MeasureSpec.getSize(widthSpec) > maxWidth) {
            widthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthSpec));
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
