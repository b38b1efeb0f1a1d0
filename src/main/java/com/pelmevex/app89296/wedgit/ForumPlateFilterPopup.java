/*
 * Shows a full-width, focusable drop-down list of sort orders and reports the picked one over the
 * app's event bus. setData stores the entries and the current sort id, then rebuilds the rows.
 * show rebuilds them again from the stored state before anchoring the window, so a sortId changed
 * by an earlier click is highlighted. Each click records the new sort id, closes the window and
 * posts a SortSelectEvent carrying the tab position last given to setTabPosition, so
 * setTabPosition must be called before the user picks.
 */
package com.pelmevex.app89296.wedgit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelmevex.app89296.MyApplication;
import com.qianfanyun.base.entity.forum.ForumPlateFilterEntity;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Drops down under a board's toolbar with the board's sort orders. Picking one posts a
 * SortSelectEvent for the tab shown (setTabPosition), whose list then reloads in that order.
 */
public class ForumPlateFilterPopup extends PopupWindow {
    private final Activity activity;
    private final LinearLayout container;
    /**
     * Never null after setData: a null list is swapped for an empty one, which gives a popup with
     * no rows.
     */
    private List<ForumPlateFilterEntity> filters = new ArrayList<>();
    /**
     * Sort id of the highlighted row, compared with each entry's getSortid; if several entries
     * share that id, every one of them is highlighted.
     */
    private int sortId;
    /**
     * Stays 0 until setTabPosition is called, and is copied into every event this popup posts.
     */
    private int tabPosition;

    public ForumPlateFilterPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        setContentView(container);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and touchable outside lets a touch outside the window close it; the
        // transparent background leaves the white container as the only visible surface.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setData(List<ForumPlateFilterEntity> filters, int sortId) {
        this.filters = filters == null ? new ArrayList<ForumPlateFilterEntity>() : filters;
        this.sortId = sortId;
        bindItems();
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public void show(View anchor) {
        bindItems();
        showAsDropDown(anchor);
    }

    private void bindItems() {
        container.removeAllViews();
        // 12dp converted to pixels for the screen's density; at density 2.0 this is 24px, so rows
        // get 48px on the left and 24px on the other sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        for (final ForumPlateFilterEntity filter : filters) {
            TextView item = new TextView(activity);
            item.setText(filter.getName());
            item.setTextSize(15);
            item.setPadding(padding * 2, padding, padding, padding);
            // The row matching the stored sortId takes the skin's main colour and every other row
            // the fixed default colour; rows are rebuilt on each show, so the colours follow the
            // latest sortId.
            item.setTextColor(filter.getSortid() == sortId ? ConfigHelper.getColorMainInt(activity) : Color.parseColor("#333333"));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before dismissing so the next show, which rebuilds the rows,
                    // highlights the new choice.
                    sortId = filter.getSortid();
                    dismiss();
                    // The tab position lets the receiver reload only the list of the tab the popup
                    // was opened for.
                    MyApplication.getBus().post(new SortSelectEvent(tabPosition, sortId));
                }
            });
            container.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** A sort order picked for the tab at tabPosition. */
    public static class SortSelectEvent {
        private final int tabPosition;
        private final int sortId;

        public SortSelectEvent(int tabPosition, int sortId) {
            this.tabPosition = tabPosition;
            this.sortId = sortId;
        }

        public int getTabPosition() {
            return tabPosition;
        }

        public int getSortId() {
            return sortId;
        }
    }
}
