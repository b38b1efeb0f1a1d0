/*
 * Drag-to-reorder support for a RecyclerView, attached through an ItemTouchHelper. It allows drags
 * in all four directions and no swipes. On each hop of the dragged row it moves the backing list
 * in step and tells the adapter. When the row is released it calls the optional listener. The list
 * passed in must be the one the adapter displays, because adapter positions index it directly.
 */
package com.pelmevex.app89296.activity.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Lets the user drag a list's rows into a new order; the listener hears when a drag ends.
 */
public class MyItemTouchCallback extends ItemTouchHelper.Callback {

    public interface OnDragFinishListener {
        void onFinishDrag();
    }

    private final RecyclerView.Adapter<?> adapter;
    private final List<?> items;
    private OnDragFinishListener onDragFinishListener;

    public MyItemTouchCallback(RecyclerView.Adapter<?> adapter, List<?> items) {
        this.adapter = adapter;
        this.items = items;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public MyItemTouchCallback setOnDragListener(OnDragFinishListener listener) {
        this.onDragFinishListener = listener;
        return this;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // The swipe flags are 0, so no swipe starts and onSwiped is left empty.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
        int fromPosition = from.getAdapterPosition();
        int toPosition = to.getAdapterPosition();
        // Shift every item in between, as notifyItemMoved does on screen, not just swap the ends.
        if (fromPosition < toPosition) {
            // Example: dragging in [A,B,C,D] from 1 to 3 rotates [B,C,D] left into [C,D,B], giving
            // [A,C,D,B].
            Collections.rotate(items.subList(fromPosition, toPosition + 1), -1);
        } else {
            // Example: dragging from 3 to 1 rotates the same span right into [D,B,C], giving
            // [A,D,B,C].
            Collections.rotate(items.subList(toPosition, fromPosition + 1), 1);
        }
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (onDragFinishListener != null) {
            onDragFinishListener.onFinishDrag();
        }
    }
}
