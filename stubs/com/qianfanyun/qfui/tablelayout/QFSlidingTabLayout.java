// Stand-in for the maker's UI library tab strip: one tab per ViewPager page, titled from the pager
// adapter, with an indicator under the selected tab.
package com.qianfanyun.qfui.tablelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import tablayout.OnTabSelectListener;

public class QFSlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;
    private int textBold;
    private int indicatorStyle;
    private float indicatorCornerRadius;
    private float indicatorHeight = 2f;
    private boolean indicatorWidthEqualTitle;
    private boolean indicatorWidthHalfTitle;
    private final int[] indicatorMargin = new int[4];
    private int selectedColor = Color.parseColor("#333333");
    private int unselectedColor = Color.parseColor("#999999");

    public QFSlidingTabLayout(Context context) {
        this(context, null);
    }

    public QFSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.parseColor("#4B8DFF"));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTabClick(position);
                    }
                    if (position == currentTab) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                    } else {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        currentTab = viewPager == null ? 0 : viewPager.getCurrentItem();
        updateTabStyles();
    }

    private void select(int position) {
        int old = currentTab;
        currentTab = position;
        updateTabStyles();
        if (listener != null) {
            if (old != position) {
                listener.onTabUnselect(old);
            }
            listener.onTabSelect(position);
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? selectedColor : unselectedColor);
            tab.setTypeface(null, selected && textBold == 1 ? Typeface.BOLD : Typeface.NORMAL);
        }
        invalidate();
    }

    /** The title view of the tab at the position (built by setViewPager / notifyDataSetChanged). */
    public TextView getTitleView(int position) {
        return (TextView) tabsContainer.getChildAt(position);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** 1 draws the selected tab's title in bold. */
    public void setTextBold(int textBold) {
        this.textBold = textBold;
        updateTabStyles();
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        invalidate();
    }

    public void setIndicatorCornerRadius(float radiusDp) {
        this.indicatorCornerRadius = radiusDp;
        invalidate();
    }

    public void setIndicatorHeight(float heightDp) {
        this.indicatorHeight = heightDp;
        invalidate();
    }

    public void setIndicatorWidthEqualTitle(boolean equal) {
        this.indicatorWidthEqualTitle = equal;
        invalidate();
    }

    public void setIndicatorWidthHalfTitle(boolean half) {
        this.indicatorWidthHalfTitle = half;
        invalidate();
    }

    public void setIndicatorMargin(int left, int top, int right, int bottom) {
        indicatorMargin[0] = left;
        indicatorMargin[1] = top;
        indicatorMargin[2] = right;
        indicatorMargin[3] = bottom;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentTab < 0 || currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        TextView tab = (TextView) tabsContainer.getChildAt(currentTab);
        float density = getResources().getDisplayMetrics().density;
        float left = tab.getLeft() + indicatorMargin[0] * density;
        float right = tab.getRight() - indicatorMargin[2] * density;
        float titleWidth = tab.getPaint().measureText(tab.getText().toString());
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        if (indicatorWidthEqualTitle) {
            left = center - titleWidth / 2f;
            right = center + titleWidth / 2f;
        } else if (indicatorWidthHalfTitle) {
            left = center - titleWidth / 4f;
            right = center + titleWidth / 4f;
        }
        float bottom = getHeight() - indicatorMargin[3] * density;
        float top = bottom - indicatorHeight * density;
        float radius = indicatorStyle == 3 ? indicatorCornerRadius * density : 0;
        canvas.drawRoundRect(new RectF(left, top, right, bottom), radius, radius, indicatorPaint);
    }
}
