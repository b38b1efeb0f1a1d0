/*
 * Lays out children like a LinearLayout but never measures wider than maxWidth once maxWidth is
 * non-zero. The cap is set in pixels directly or as a share of the screen width read at
 * construction.
 */
package com.pelmevex.app89296.wedgit;

import android.content.Context;
import android.widget.LinearLayout;

import com.wangjing.utilslibrary.DensityUtils;

public class MaxWidthLinearLayout extends LinearLayout {

    public MaxWidthLinearLayout(Context context) {
        super(context);
        screenWidth = DensityUtils.getScreenWidth(context);


    }


    public int maxWidth;

    public int screenWidth;


    /**
     * 获取最大宽度
     */
    public int getMaxWidth() {
        return maxWidth;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Zero means no cap, so the parent's spec passes through unchanged.
        if (maxWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (mode == MeasureSpec.EXACTLY) {
                if (width > maxWidth) {
                    width = maxWidth;
                }
            }
            if (mode == MeasureSpec.UNSPECIFIED) {
                if (width > maxWidth) {
                    width = maxWidth;
                }
            }
            if (mode == MeasureSpec.AT_MOST) {
                if (width > maxWidth) {
                    width = maxWidth;
                }
            }
            // Keeps the parent's mode and only lowers the size: EXACTLY 1080 with a cap of 800
            // becomes EXACTLY 800.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, mode);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }


    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }


    /**
     * 设置百分比
     */
    public void setMaxWidthPercent(float percent) {
        // A share of the screen width in pixels: 0.8 on a 1080 px screen gives 864.
        maxWidth = (int) (screenWidth * percent);
    }

}
