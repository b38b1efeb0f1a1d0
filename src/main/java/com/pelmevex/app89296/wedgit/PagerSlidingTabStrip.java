/*
 * setViewPager must come after the pager has an adapter. It hooks a page listener and builds the
 * tabs through notifyDataSetChanged, one equal-weight TextView per page. While the pager scrolls,
 * the listener records the position and offset and redraws, so onDraw slides the underline between
 * neighbouring tabs. On selection, updateTabStyles recolours, resizes and bolds the tabs. Every
 * listener callback is passed on to the delegate set by setOnPageChangeListener.
 */
package com.pelmevex.app89296.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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

/**
 * Tab row over a ViewPager: one tab per page titled by the adapter's page title, the selected tab
 * underlined. Tapping a tab turns the pager to it.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * The scroll view's only child; tab index i is page index i.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private ViewPager pager;
    /**
     * Receives all three pager callbacks after the strip has handled them, so callers get page
     * events without adding a second listener.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;
    private int currentPosition;
    /**
     * Fraction from 0 to 1 of the way from currentPosition to the next page, as reported by
     * onPageScrolled.
     */
    private float currentPositionOffset;
    private int selectedColor = Color.parseColor("#333333");
    private int unselectedColor = Color.parseColor("#999999");
    private float selectedTextSize = 15;
    private float unselectedTextSize = 15;
    private int textBold;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fills the viewport so a few weighted tabs still stretch across the full width.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; this makes the underline drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 2dp in pixels, for example 4px at density 2.0.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        indicatorPaint.setColor(Color.parseColor("#4C9EE8"));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // notifyDataSetChanged reads the adapter's count and titles, so a pager without an adapter
        // is rejected here.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Stored for onDraw, and invalidate asks for a redraw on every scroll step so the
                // underline follows the finger.
                currentPosition = position;
                currentPositionOffset = positionOffset;
                invalidate();
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
                if (delegatePageListener != null) {
                    delegatePageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Builds the tabs only after the listener is attached, then styles the pager's current
        // page.
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // All old tabs are removed first, so calling this again after the adapter changes leaves
        // no stale tabs.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the strip evenly; for example, four tabs over 1080px
            // get 270px each.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Syncs the underline position with the page the pager already shows, in case it is not
        // the first.
        currentPosition = pager.getCurrentItem();
        updateTabStyles(currentPosition);
    }

    private void updateTabStyles(int selected) {
        // Every tab is restyled, not just the old and new selection, so a changed size or bold
        // mode reaches them all.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == selected ? selectedColor : unselectedColor);
            tab.setSelected(i == selected);
            // Sizes are in sp, the same unit notifyDataSetChanged uses.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == selected ? selectedTextSize : unselectedTextSize);
            // 1 bolds the selected tab, 2 every tab
            boolean bold = textBold == 2 || (textBold == 1 && i == selected);
            tab.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    /** The selected tab's text size in sp. */
    public void setTextsize(float size) {
        // Without a pager there are no tabs yet; the value takes effect when the tabs are next
        // styled.
        selectedTextSize = size;
        if (pager != null) {
            updateTabStyles(pager.getCurrentItem());
        }
    }

    /** The other tabs' text size in sp. */
    public void setTextUnselectSize(int size) {
        unselectedTextSize = size;
        if (pager != null) {
            updateTabStyles(pager.getCurrentItem());
        }
    }

    /** 0 no bold text, 1 the selected tab bold, 2 every tab bold. */
    public void setTextBold(int bold) {
        textBold = bold;
        if (pager != null) {
            updateTabStyles(pager.getCurrentItem());
        }
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no tabs there is nothing to underline and no child to read.
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // While a swipe is in progress the underline moves between two tabs; for example, offset
        // 0.25 between a tab spanning 0..270 and one spanning 270..540 gives 67.5..337.5.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        // Drawn along the strip's bottom edge, indicatorHeight pixels tall.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
