/*
 * Draws a ring in the skin's main color at a fixed size of 11×11dp, whatever size the parent
 * offers.
 */
package com.pelmevex.app89296.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pelmevex.app89296.R;
import com.wangjing.utilslibrary.DensityUtils;

public class TuoYuanView extends View {
    public Paint paint;
    public int widthDp = 11;
    public int heightDp = 11;
    public Context context;
    public int strokeWidthDp=3;

    public TuoYuanView(Context context) {
        super(context);
        setContext(context);
    }

    public TuoYuanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public TuoYuanView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    public final void setContext(Context context) {
        this.context = context;
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.qf_skin_color_main));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtils.dp2px(context, strokeWidthDp));
        // The stroke straddles the 4dp radius, so a 3dp width makes the ring span 2.5dp to 5.5dp
        // from the center, which just fills the 11dp box.
        canvas.drawCircle(getWidth()/2,getHeight()/2, DensityUtils.dp2px(context,4f),paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's measure specs are ignored; the size comes only from widthDp and heightDp
        // converted to pixels.
        setMeasuredDimension(DensityUtils.dp2px(context,widthDp),DensityUtils.dp2px(context,heightDp));
    }
}
