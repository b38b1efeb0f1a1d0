/*
 * Shows a scrollable, full-width drop-down of ThemeTypeEntity types. Its rows are built only in
 * showAt, from the list last passed to setData, so setData must come before the first showAt. A
 * change to the beans' select flags shows up on the next showAt. Clicking a row posts a
 * FilterChangeEvent with the type id as both values. close dismisses only when the window is
 * showing, so it can be called at any time.
 */
package com.pelmevex.app89296.wedgit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.entity.forum.ThemeTypeEntity;
import com.pelmevex.app89296.event.event.FilterChangeEvent;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Drops down under a board's thread list title with the board's thread types. Picking one posts a
 * FilterChangeEvent ("THEME_CHANGE") that reloads the list with that type; the selected type is
 * drawn in the main colour.
 */
public class ForumPopupWindow extends PopupWindow {
    private final Activity activity;
    private final LinearLayout container;
    /**
     * Starts empty, so a showAt before any setData anchors an empty window.
     */
    private List<ThemeTypeEntity.TypesBean> types = new ArrayList<>();

    public ForumPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        ScrollView scrollView = new ScrollView(activity);
        scrollView.setBackgroundColor(Color.WHITE);
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scrollView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** The list is kept, not copied: the page marks the selected type in it. */
    public void setData(List<ThemeTypeEntity.TypesBean> types) {
        this.types = types;
    }

    public void showAt(View anchor) {
        // Rows are cleared and rebuilt on each showAt, so repeated calls never stack duplicate
        // rows.
        container.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        for (final ThemeTypeEntity.TypesBean type : types) {
            TextView item = new TextView(activity);
            item.setText(type.getTypename());
            item.setTextSize(15);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            // The selected bean's row takes the skin's main colour; the others get the fixed
            // default colour.
            item.setTextColor(type.isSelect() ? ConfigHelper.getColorMainInt(activity) : Color.parseColor("#333333"));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "THEME_CHANGE" tag tells receivers which filter changed; the type id is
                    // passed in both value slots.
                    MyApplication.getBus().post(new FilterChangeEvent("THEME_CHANGE", type.getTypeid(), type.getTypeid()));
                }
            });
            container.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Shown only after the rows are in place, so the window measures its height from the
        // finished list.
        showAsDropDown(anchor);
    }

    public void close() {
        // Guarded by isShowing, so calling close on a hidden window does nothing.
        if (isShowing()) {
            dismiss();
        }
    }
}
