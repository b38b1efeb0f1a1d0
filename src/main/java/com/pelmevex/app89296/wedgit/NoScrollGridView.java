/*
 * A GridView whose height is measured to fit all of its rows, so it shows every item instead of
 * scrolling on its own.
 */
package com.pelmevex.app89296.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {


    public NoScrollGridView(Context context) {
        super(context);


    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        // Shifting right by two keeps the size within the 30 bits MeasureSpec leaves beside its
        // mode. AT_MOST with this bound makes GridView report the summed height of its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

}
