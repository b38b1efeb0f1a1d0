/*
 * Resizes the tab views inside a TabLayout so that each tab takes an equal share of the width,
 * less its dp margins.
 */
package com.pelmevex.app89296.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab indicator helpers.
 */
public class IndicatorUtils {

    /** Narrows each tab of tabLayout, and so its indicator, by leftDp and rightDp on its sides. */
    public static void setIndicator(Context context, TabLayout tabLayout, int leftDp, int rightDp) {
        // Converts dp to pixels by truncating; for example, leftDp 10 at density 2.75 gives 27.5,
        // which becomes 27 px.
        float density = context.getResources().getDisplayMetrics().density;
        // Assumes that the TabLayout's first child is the ViewGroup holding one view per tab.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip equally among the tabs, whatever their text
            // length; the padding was cleared, so only the margins narrow each tab.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = (int) (leftDp * density);
            params.rightMargin = (int) (rightDp * density);
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }
}
