// Stand-in for the old (support-library) swipe list's menu click listener, carried on the served androidx swipe list.
package com.yanzhenjie.recyclerview.swipe;

import com.yanzhenjie.recyclerview.SwipeMenuBridge;

public interface OnSwipeMenuItemClickListener {
    /**
     * @param menuPosition position of the tapped item in its menu, 0 for the first
     * @param direction    SwipeRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION
     */
    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition, int menuPosition, int direction);
}
