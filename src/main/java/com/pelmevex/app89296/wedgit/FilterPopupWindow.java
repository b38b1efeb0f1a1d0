/*
 * Wraps a PopupWindow around a vertical white panel that starts empty, spans the width and wraps
 * its content's height. showAt opens it below the anchor, and close dismisses it only while it is
 * showing.
 */
package com.pelmevex.app89296.wedgit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Drops down under a board's thread list toolbar with the filters of the tab on currentPage.
 */
public class FilterPopupWindow extends PopupWindow {
    private int currentPage;

    public FilterPopupWindow(Activity activity) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Taps outside close the popup. The transparent background is set too, because on older
        // platform versions a PopupWindow without a background does not react to outside touches.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void showAt(View anchor) {
        showAsDropDown(anchor);
    }

    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }
}
