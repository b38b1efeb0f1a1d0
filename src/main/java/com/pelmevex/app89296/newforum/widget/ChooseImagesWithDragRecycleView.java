/*
 * Four-column grid of a post item's attachments, which can be reordered by dragging. The first
 * dealWithData call builds the adapter, the spacing decoration, the layout manager and the touch
 * helper. Later calls only pass the new attachment list to the existing adapter. After each call
 * the grid scrolls to its last cell if there are at least two cells.
 */
package com.pelmevex.app89296.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.newforum.adapter.AddImageAdapter;
import com.pelmevex.app89296.newforum.adapter.AddImageGridSpaceItemDecoration;
import com.pelmevex.app89296.newforum.callback.ChooseImageTouchCallback;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;

public class ChooseImagesWithDragRecycleView extends LinearLayout {

  public ChooseImagesWithDragRecycleView(Context context) {
    super(context);
    initView(context);
  }

  public ChooseImagesWithDragRecycleView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public Context mContext;
  private RecyclerView recyclerView;
  private AddImageAdapter addDragImageAdapter;
  /**
   * Handed to the adapter only when the adapter is created, so it must be set before the first
   * dealWithData call to take effect.
   */
  private OnClickListener onAddClickListener;

  /** Told when the grid's add cell is tapped. */
  public void setOnAddClickListener(OnClickListener onAddClickListener) {
    this.onAddClickListener = onAddClickListener;
  }

  private void initView(Context context) {
    this.mContext = context;
    LayoutInflater.from(context).inflate(R.layout.layout_choose_drag_image, this);
    recyclerView = findViewById(R.id.recyclerView);
  }

  /**
   * style only selects the spacing decoration on the first call; later calls ignore it.
   */
  public void dealWithData(ForumItemEntity forumItemEntity, int style) {
    if (recyclerView.getAdapter() == null) {
      addDragImageAdapter = new AddImageAdapter(mContext, forumItemEntity.attaches, forumItemEntity);
      addDragImageAdapter.setOnAddClickListener(onAddClickListener);
      GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
      recyclerView.addItemDecoration(new AddImageGridSpaceItemDecoration(mContext, style));
      recyclerView.setLayoutManager(gridLayoutManager);
      // The touch callback works on the same adapter, so drags reorder the list that the grid
      // shows.
      ChooseImageTouchCallback addImageTouchCallback = new ChooseImageTouchCallback(addDragImageAdapter);
      ItemTouchHelper itemTouchHelper = new ItemTouchHelper(addImageTouchCallback);
      itemTouchHelper.attachToRecyclerView(recyclerView);
      recyclerView.setAdapter(addDragImageAdapter);
    } else {
      addDragImageAdapter.updateData(forumItemEntity.attaches);
    }
    // For example, 5 cells scroll to position 4; with one cell or none, nothing scrolls.
    if (addDragImageAdapter.getItemCount() - 1 > 0) {
      recyclerView.smoothScrollToPosition(addDragImageAdapter.getItemCount() - 1);
    }
  }

}
