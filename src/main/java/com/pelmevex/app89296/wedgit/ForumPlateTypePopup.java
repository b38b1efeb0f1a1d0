/*
 * Shows a scrollable, full-width drop-down of thread types and posts the picked type's id as a
 * TypeSelectEvent. setData, clearSelection and show all rebuild the rows from the shared TypesBean
 * list. Each row's colour follows its bean's select flag, so a bean marked selected elsewhere
 * shows only after one of these calls. clearSelection writes the flag back into the beans
 * themselves, and the caller sees the change because it holds the same list.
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
import com.pelmevex.app89296.event.event.TypeSelectEvent;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.TypesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Drops down under a board's title with the board's thread types. Picking one posts a
 * TypeSelectEvent with its id; the selected type is drawn in the main colour.
 */
public class ForumPlateTypePopup extends PopupWindow {
    private final Activity activity;
    private final LinearLayout container;
    private List<TypesBean> types = new ArrayList<>();

    public ForumPlateTypePopup(Activity activity) {
        super(activity);
        this.activity = activity;
        // The ScrollView keeps a long type list reachable when the rows outgrow the screen; the
        // white background is set on it rather than on the inner container.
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
    public void setData(List<TypesBean> types) {
        // A null list becomes empty, so bindItems and clearSelection can iterate without a null
        // check.
        this.types = types == null ? new ArrayList<TypesBean>() : types;
        bindItems();
    }

    public void clearSelection() {
        for (TypesBean type : types) {
            type.setSelect(false);
        }
        bindItems();
    }

    public void show(View anchor) {
        bindItems();
        showAsDropDown(anchor);
    }

    private void bindItems() {
        container.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        for (final TypesBean type : types) {
            TextView item = new TextView(activity);
            item.setText(type.getTypename());
            item.setTextSize(15);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            // The colour comes from the bean's own flag, not from a field of the popup, and
            // nothing in this class sets that flag to true.
            item.setTextColor(type.isSelect() ? ConfigHelper.getColorMainInt(activity) : Color.parseColor("#333333"));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The window closes on every pick, including a pick of the type already
                    // selected; the event carries only the id, and marking the selection is left
                    // to the receiver.
                    dismiss();
                    MyApplication.getBus().post(new TypeSelectEvent(type.getTypeid()));
                }
            });
            container.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
