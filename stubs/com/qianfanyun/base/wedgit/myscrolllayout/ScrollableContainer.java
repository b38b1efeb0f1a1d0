// Stand-in for the maker's base library: a page the collapsing header layout can follow.
package com.qianfanyun.base.wedgit.myscrolllayout;

public interface ScrollableContainer extends ScrollHelper.ScrollableContainer {

    /** Whether the page can still scroll: a negative direction means up, a positive one down. */
    boolean canScrollVertically(int direction);
}
