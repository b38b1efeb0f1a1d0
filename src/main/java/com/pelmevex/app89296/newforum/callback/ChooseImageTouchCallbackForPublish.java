/*
 * Works like the picker drag callback, but the last adapter item is pinned at every item count.
 * That item gets no movement flags, and onMove refuses both moving it and dropping onto it. Grids
 * allow drags in all four directions, while other layouts allow only left and right. Accepted
 * moves go to the ItemTouchAdapter, which owns the list update. Swiping is disabled, and drawing
 * in the swipe state is skipped.
 */
package com.pelmevex.app89296.newforum.callback;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ChooseImageTouchCallbackForPublish extends ItemTouchHelper.Callback {
    private OnDragListener onDragListener;
    /**
     * Must be non-null, since onMove and onSwiped call it directly.
     */
    private ItemTouchAdapter itemTouchAdapter;
    private Drawable background = null;
    private int bkcolor = Color.WHITE;

    public ChooseImageTouchCallbackForPublish(ItemTouchAdapter itemTouchAdapter) {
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
     * 最后一项不可拖拽
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // Example: with 6 items, position 5 returns no flags and cannot be picked up, while
        // positions 0 to 4 can. No 9-item threshold applies here.
        if (viewHolder.getAdapterPosition()== (recyclerView.getAdapter().getItemCount()-1)) {
            return makeMovementFlags(0, 0);
        } else {
            // Grid tiles can move in any direction. Other layouts get horizontal drag only, the
            // opposite of the picker variant's vertical-only choice.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            } else {
                return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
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
        // Stops a move that begins at the pinned last position.
        if (fromPosition==(recyclerView.getAdapter().getItemCount()-1)){
            return false;
        }
        // Stops a drop onto the last position. For example, with 3 items a move from 0 to 2
        // returns false and the adapter is not told.
        if (targetPosition==(recyclerView.getAdapter().getItemCount()-1)){
            return false;
        }
        // Returning true after the adapter reorders lets ItemTouchHelper treat the holder as moved
        // to targetPosition.
        itemTouchAdapter.onMove(fromPosition, targetPosition,viewHolder);
        return true;
    }


    /**
     * 当Item侧滑的时候会被回调，交给ItemTouchAdapter处理
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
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
        // Without this check a swiped item would be drawn shifted by dX. Skipping super leaves it
        // drawn in place.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE){
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /*
     * 我们定义一个接口去完成数据集合的更新和RecyclerView的刷新
     */
    public interface ItemTouchAdapter {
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
     * Returns this so the setter can be chained.
     */
    public ChooseImageTouchCallbackForPublish setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
        return this;
    }
}
