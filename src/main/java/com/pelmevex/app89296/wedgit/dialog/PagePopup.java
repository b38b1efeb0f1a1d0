/*
 * Rebuilds its list of page rows on every showPopup and shows it below the anchor. One listener
 * hears three things: the show, just after the popup appears; the page picked; and every
 * dismissal, through the dismiss listener set in the constructor. A row tap dismisses first, so
 * the listener hears onDismiss before onPageSelected.
 */
package com.pelmevex.app89296.wedgit.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The page list of a thread under its title bar: one row a page, the current one marked; picking a row hands
 * its page to the listener, which also hears when the list shows and goes.
 */
public class PagePopup extends PopupWindow {
    private final Context context;
    private OnPageChangeListener listener;

    public interface OnPageChangeListener {
        void onDismiss();

        void onShow();

        void onPageSelected(int page);
    }

    public PagePopup(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus, outside touch and a background together let a tap outside or the back key close
        // the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Calling setOnDismissListener on this popup from outside would replace this hook and stop
        // onDismiss reaching the listener.
        super.setOnDismissListener(() -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** Lists pages 1 to totalPages, currentPage marked, below anchor. */
    public void showPopup(int totalPages, int currentPage, View anchor) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // 12 dp in pixels for each row's padding.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        // Pages count from 1. A totalPages of 0 or less gives an empty list, and a currentPage
        // outside the range marks no row.
        for (int page = 1; page <= totalPages; page++) {
            // Copied to a final local so each row's click reports its own page.
            final int selected = page;
            TextView row = new TextView(context);
            row.setText("第" + page + "页");
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            row.setTextColor(page == currentPage ? Color.parseColor("#ff6a00") : Color.parseColor("#333333"));
            row.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onPageSelected(selected);
                }
            });
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        // The scroll view lets a long page list scroll.
        setContentView(scroll);
        showAsDropDown(anchor);
        if (listener != null) {
            listener.onShow();
        }
    }

    /** The fade of the cover behind the list as it shows. */
    public Animation getShowAnimation(Context context) {
        // Returns a new 200 ms fade-in on each call, so callers can start it freely.
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(200);
        return animation;
    }

    public Animation getHideAnimation(Context context) {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(200);
        return animation;
    }
}
