/*
 * Computes an image matrix that scales the drawable uniformly to the padded width. For BOTTOM it
 * also shifts the image up so its lower edge meets the view's. The matrix is rebuilt whenever the
 * frame or the alignment changes.
 */
package com.pelmevex.app89296.wedgit;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that, in MATRIX scale type, scales its image to the view's width and pins it to the
 * top or bottom edge, cropping the other end.
 */
public class AlignedImageView extends AppCompatImageView {

    public enum AlignType {
        TOP, BOTTOM
    }

    private AlignType alignType = AlignType.TOP;

    public AlignedImageView(Context context) {
        super(context);
    }

    public AlignedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlignedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAlignType(AlignType alignType) {
        this.alignType = alignType;
        updateMatrix();
    }

    public AlignType getAlignType() {
        return alignType;
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Once super.setFrame returns, the new size is in place, so updateMatrix reads the final
        // width and height. A setAlignType call made before layout sees a zero width and gets
        // scale 0 until this runs.
        boolean changed = super.setFrame(l, t, r, b);
        updateMatrix();
        return changed;
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        // Other scale types ignore the image matrix, and a zero intrinsic width would make the
        // scale infinite.
        if (getScaleType() != ScaleType.MATRIX || drawable == null || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = (float) viewWidth / drawable.getIntrinsicWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Example: a 400 by 500 content area and a 200 by 300 image give scale 2 and an image 600
        // tall. BOTTOM shifts it by 500 - 600 = -100, cropping 100 pixels at the top. TOP leaves
        // it in place and crops the bottom 100.
        if (alignType == AlignType.BOTTOM) {
            matrix.postTranslate(0, viewHeight - drawable.getIntrinsicHeight() * scale);
        }
        setImageMatrix(matrix);
    }
}
