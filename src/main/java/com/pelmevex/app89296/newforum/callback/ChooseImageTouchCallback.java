/*
 * Handles long-press drag reordering of image tiles in a RecyclerView through ItemTouchHelper.
 * getMovementFlags decides which rows may move and in which directions. onMove refuses moves that
 * start from or land on a pinned last tile, and otherwise hands both adapter positions to the
 * ItemTouchAdapter, which must reorder its list and refresh the view. The last tile is pinned only
 * while the adapter holds fewer than 9 items; at 9 or more, any tile can be dragged. Swiping is
 * switched off, and drawing in the swipe state is skipped.
 */
package com.pelmevex.app89296.newforum.callback;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ChooseImageTouchCallback extends ItemTouchHelper.Callback {
    private OnDragListener onDragListener;
    /**
     * Receives every accepted move. It is set once in the constructor and must not be null,
     * because onMove and onSwiped call it without a check.
     */
    private ItemTouchAdapter itemTouchAdapter;
    private Drawable background = null;
    private int bkcolor = Color.WHITE;

    public ChooseImageTouchCallback(ItemTouchAdapter itemTouchAdapter) {
        this.itemTouchAdapter = itemTouchAdapter;
    }

    /**
     * 当Item滑动结束后调用
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    /**
     * 设置是否处理拖拽事件和滑动事件，以及拖拽和滑动操作的方向 swipe是水平滑动 drag是拖拽动作
     * 未满9项时最后一项（添加按钮）不可拖拽
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // Example: with 5 items, the holder at position 4 gets no drag or swipe flags, so it
        // cannot be picked up. With 9 items the count test is false, so position 8 drags like the
        // rest.
        if (viewHolder.getAdapterPosition()== (recyclerView.getAdapter().getItemCount()-1) && recyclerView.getAdapter().getItemCount()<9) {
            return makeMovementFlags(0, 0);
        } else {
            // A grid allows drags in all four directions, since neighbours sit both beside and
            // below. Any other layout allows only vertical drags. The swipe flags are 0 in both
            // branches.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            } else {
                return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP, 0);
            }

        }
    }

    /**
     * 是否支持长按拖拽
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    /**如果需要删除功能，就可以重写该方法*/
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }



    /**
     * 当Item被拖拽的时候被回调
     * target代表了滑动交换的两个item项
     * 如果我们处理完滑动事件，那么我们就需要去更新一下所有的集合（实际开发最重要的是更新集合）
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int targetPosition = target.getAdapterPosition();
        // Also refuses a tile that is already over the pinned position, so that tile never starts
        // a swap.
        if (fromPosition==(recyclerView.getAdapter().getItemCount()-1)&& recyclerView.getAdapter().getItemCount() < 9){
            return false;
        }
        // Refusing the drop target keeps a dragged tile from swapping into the pinned last slot.
        // For example, with 4 items a move from 1 to 3 returns false and the list stays as it was.
        if (targetPosition==(recyclerView.getAdapter().getItemCount()-1)&& recyclerView.getAdapter().getItemCount() < 9){
            return false;
        }
        // The adapter has to update its data here. Returning true tells ItemTouchHelper the move
        // took place, so it keeps tracking the holder at its new position.
        itemTouchAdapter.onMove(fromPosition, targetPosition,viewHolder);
        return true;
    }


    /**
     * 当Item侧滑的时候会被回调，交给ItemTouchAdapter处理
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Passes on only the adapter position; the swipe direction is dropped.
        int position = viewHolder.getAdapterPosition();
        itemTouchAdapter.onSwiped(position);
    }

    /**
     * 当viewHolder状态改变时回调
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 侧滑状态下不绘制
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Skipping super means a swiped view is not shifted by dX. Drag and idle states still draw
        // through the default translation.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE){
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /*
     * 我们定义一个接口去完成数据集合的更新和RecyclerView的刷新
     */
    public interface ItemTouchAdapter {
        /**
         * Both positions are adapter positions read just before the call. The list must be changed
         * to match, or later positions will no longer fit the data.
         */
        void onMove(int srcPosition, int targetPosition, RecyclerView.ViewHolder viewHolder);
        void onSwiped(int deletePosition);
        void onStartDrag(int position, RecyclerView.ViewHolder viewHolder);
        void onFinishDrag(int position, RecyclerView.ViewHolder viewHolder);
    }

    public interface OnDragListener{
        void onStartDrag(int position,RecyclerView.ViewHolder viewHolder);
        void onFinishDrag(int position,RecyclerView.ViewHolder viewHolder);
    }

    /**
     * Returns this so the call can be chained straight after the constructor.
     */
    public ChooseImageTouchCallback setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
        return this;
    }
}
