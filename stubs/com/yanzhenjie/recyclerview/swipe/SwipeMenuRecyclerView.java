// Stand-in for the old (support-library) swipe list: the served androidx SwipeRecyclerView under its old name and calls.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class SwipeMenuRecyclerView extends SwipeRecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The old list handed the creator the row's view type where the new one hands its position.
     * The old list also took the creator after the adapter; the new one only before, so the
     * adapter is set again around it.
     */
    @Override
    public void setSwipeMenuCreator(final SwipeMenuCreator creator) {
        RecyclerView.Adapter adapter = detachAdapter();
        super.setSwipeMenuCreator((leftMenu, rightMenu, position) -> {
            RecyclerView.Adapter origin = getOriginAdapter();
            creator.onCreateMenu(leftMenu, rightMenu, origin == null ? 0 : origin.getItemViewType(position));
        });
        reattachAdapter(adapter);
    }

    public void setSwipeMenuItemClickListener(final OnSwipeMenuItemClickListener listener) {
        RecyclerView.Adapter adapter = detachAdapter();
        setOnItemMenuClickListener((menuBridge, adapterPosition) ->
                listener.onItemClick(menuBridge, adapterPosition, menuBridge.getPosition(), menuBridge.getDirection()));
        reattachAdapter(adapter);
    }

    private RecyclerView.Adapter detachAdapter() {
        RecyclerView.Adapter adapter = getOriginAdapter();
        if (adapter != null) {
            super.setAdapter(null);
        }
        return adapter;
    }

    private void reattachAdapter(RecyclerView.Adapter adapter) {
        if (adapter != null) {
            super.setAdapter(adapter);
        }
    }
}
