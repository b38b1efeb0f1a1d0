// Stand-in for the maker's banner library pager: pages inflated from one layout and bound by the caller, turning by themselves while looping, stopped when the owner is destroyed.
package com.qfui.banner.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qfui.banner.indicator.NormalIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a plain adapter around the caller's items and turns one page every 3 s on a main-thread
 * handler, going from the last page back to the first; the lifecycle's ON_DESTROY stops the loop,
 * while detaching cancels the pending turn but leaves looping set.
 */
public class BannerViewPager extends ViewPager {

    /** Fills one page's view with its item. */
    public interface ItemBinder<T> {
        void bind(View view, T item, int position);
    }

    private static final long INTERVAL = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            }
            handler.postDelayed(this, INTERVAL);
        }
    };
    private NormalIndicator indicator;
    private boolean looping;

    public BannerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public BannerViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.setCurrent(position);
                }
            }
        });
    }

    /** Shows one page per item, each inflated from layoutId and bound by binder, and starts looping. */
    public <T> BannerViewPager create(Lifecycle lifecycle, final List<T> items, final int layoutId, final ItemBinder<T> binder) {
        final List<T> data = items == null ? new ArrayList<T>() : items;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
                binder.bind(view, data.get(position), position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (lifecycle != null) {
            lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    stopLoop();
                }
            });
        }
        startLoop();
        return this;
    }

    public BannerViewPager setIndicator(NormalIndicator indicator) {
        this.indicator = indicator;
        // An indicator set before create() gets a count of 0 and is not recounted later.
        indicator.setCount(getAdapter() == null ? 0 : getAdapter().getCount());
        indicator.setCurrent(getCurrentItem());
        return this;
    }

    public void startLoop() {
        handler.removeCallbacks(turn);
        looping = true;
        handler.postDelayed(turn, INTERVAL);
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(turn);
    }

    public boolean isLooping() {
        return looping;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
