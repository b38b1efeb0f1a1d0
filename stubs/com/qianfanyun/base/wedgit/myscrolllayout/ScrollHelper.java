// Stand-in for the maker's base library scroll helper: knows the page whose list the collapsing header follows.
package com.qianfanyun.base.wedgit.myscrolllayout;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollHelper {

    /** A page that hands out the view it scrolls. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer currentContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.currentContainer = container;
    }

    public ScrollableContainer getCurrentScrollableContainer() {
        return currentContainer;
    }

    /** True when the current page's list is scrolled to its top (or there is no list). */
    public boolean isTop() {
        View view = currentContainer == null ? null : currentContainer.getScrollableView();
        if (view == null) {
            return true;
        }
        if (view instanceof AbsListView || view instanceof ScrollView || view instanceof RecyclerView) {
            return !view.canScrollVertically(-1);
        }
        return view.getScrollY() <= 0;
    }

    /** Hands a fling on to the current page's list. */
    public void smoothScrollBy(int velocityY, int distance, int duration) {
        View view = currentContainer == null ? null : currentContainer.getScrollableView();
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).fling(0, velocityY);
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).fling(velocityY);
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).smoothScrollBy(distance, duration);
        }
    }
}
