/*
 * Tells an ItemTouchHelper which rows of ForumPublishAdapter may move, and applies each move to
 * the shared item list before telling the adapter. Row positions are turned into list indexes by
 * subtracting the adapter's header count. Swiping is never enabled.
 */
package com.pelmevex.app89296.newforum.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.newforum.adapter.ForumPublishAdapter;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;

import java.util.Collections;
import java.util.List;

/**
 * Lets the items of a post being written be dragged up and down (after a long press) to reorder
 * them; the header stays first.
 */
public class PostItemTouchCallback extends ItemTouchHelper.Callback {
    private final ForumPublishAdapter adapter;
    private final List<ForumItemEntity> items;

    public PostItemTouchCallback(ForumPublishAdapter adapter, List<ForumItemEntity> items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The header row gets no movement flags, so it can't be picked up.
        if (viewHolder.getAdapterPosition() < adapter.getHeaderCount()) {
            return makeMovementFlags(0, 0);
        }
        // Up and down drag with no swipe direction.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition() - adapter.getHeaderCount();
        int to = target.getAdapterPosition() - adapter.getHeaderCount();
        // This check also keeps the add row in place. It sits at index items.size() after the
        // header is taken off, so it is refused both as a source and as a target.
        if (from < 0 || to < 0 || from >= items.size() || to >= items.size()) {
            return false;
        }
        // The list is changed before the adapter is told. For example, with one header, dragging
        // row 3 onto row 1 moves the item at index 2 to index 0.
        items.add(to, items.remove(from));
        adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
