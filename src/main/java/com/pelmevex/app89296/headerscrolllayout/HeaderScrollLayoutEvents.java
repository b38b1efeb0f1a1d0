package com.pelmevex.app89296.headerscrolllayout;

import android.view.View;

/**
 * Callbacks a header scroll layout gives the tab pages under its header.
 */
public class HeaderScrollLayoutEvents {
    public interface HeaderScrollListener {
        /** The view the header scrolls together with. */
        View getScrollableView();

        void onTabSelected();

        void onTabUnselected();
    }
}
