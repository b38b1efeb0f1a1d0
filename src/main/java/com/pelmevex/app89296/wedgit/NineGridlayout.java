/*
 * A ViewGroup whose constructor sets gridItemWidth to the screen width from ScreenUtil minus 65
 * dp. It keeps a gap of 15 that callers read and change through getGap and setGap, and onMeasure
 * defers to the superclass.
 */
package com.pelmevex.app89296.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class NineGridlayout extends ViewGroup {
    private int gap = 15; //最小图片之间的间隙
    private ScreenUtil displayHelper;

    private int gridItemWidth;

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.displayHelper = ScreenUtil.getInstance(this.getContext());//用于计算最小图片的宽
        this.gridItemWidth = displayHelper.getScreenWidth() - displayHelper.dp2px(65);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public int getGap() {
        return gap;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }
}
