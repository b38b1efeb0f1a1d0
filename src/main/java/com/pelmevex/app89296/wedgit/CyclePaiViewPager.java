package com.pelmevex.app89296.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The banner pager: once started it moves to the next of its itemCount pages every few seconds,
 * back to the first after the last, until stopped.
 */
public class CyclePaiViewPager extends ViewPager {
    private static final long INTERVAL = 4000;

    private int itemCount;
    private int pagerType;
    private boolean autoScrolling;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (autoScrolling && itemCount > 1) {
                setCurrentItem((getCurrentItem() + 1) % itemCount, true);
            }
            if (autoScrolling) {
                postDelayed(this, INTERVAL);
            }
        }
    };

    public CyclePaiViewPager(Context context) {
        super(context);
    }

    public CyclePaiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /** 0 is the plain banner, 1 the card banner. */
    public void setPagerType(int pagerType) {
        this.pagerType = pagerType;
    }

    public int getPagerType() {
        return pagerType;
    }

    public void startAutoScroll() {
        removeCallbacks(next);
        autoScrolling = true;
        postDelayed(next, INTERVAL);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
