// Stand-in for the maker's base library SwipePanel: the edge panel that a full swipe from the left edge opens.
package com.qianfanyun.base.wedgit.slideback;

import android.content.Context;
import android.widget.FrameLayout;

public class SwipePanel extends FrameLayout {
    public boolean opened;

    public interface OnFullSwipeListener {
        void onFullSwipe(SwipePanel swipePanel, int direction);
    }

    public SwipePanel(Context context) {
        super(context);
    }

    /** Marks a full swipe; the listener is told and usually closes the page. */
    public void open() {
        opened = true;
    }

    public void close(boolean animate) {
        opened = false;
    }

    public boolean isOpened() {
        return opened;
    }
}
