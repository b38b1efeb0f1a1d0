// Stand-in for the maker's base library header bar of a main tab: shows the title that the skin module gives the tab.
package com.qianfanyun.base.wedgit.MainTabBar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qianfanyun.base.wedgit.doubleclick.OnDoubleClickListener;
import com.qianfanyun.skinlibrary.bean.config.Module;

public class MainTabBar extends RelativeLayout {
    private final TextView titleView;
    private Module module;

    public MainTabBar(Context context) {
        this(context, null);
    }

    public MainTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(17);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(titleView, params);
    }

    public void setModule(Module module) {
        this.module = module;
        refresh();
    }

    public void bindModule(Module module) {
        setModule(module);
    }

    public Module getModule() {
        return module;
    }

    /** Shows the module's centre title, or its tab name when it has none. */
    public void refresh() {
        if (module == null) {
            return;
        }
        String title = module.getCenter() != null ? module.getCenter().getTitle() : null;
        titleView.setText(TextUtils.isEmpty(title) ? module.getTab_name() : title);
    }

    private GestureDetector doubleTapDetector;

    /** Double tapping the bar tells the listener (the page under it refreshes). */
    public void setOnDoubleClickListener(final OnDoubleClickListener listener) {
        doubleTapDetector = listener == null ? null : new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                listener.onDoubleClick();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (doubleTapDetector != null && doubleTapDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public TextView getTitleView() {
        return titleView;
    }
}
