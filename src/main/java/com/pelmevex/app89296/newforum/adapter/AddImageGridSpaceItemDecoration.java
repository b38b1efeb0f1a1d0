/*
 * Splits each row's gaps among its columns so that every cell loses the same width, and adds a top
 * gap above every row but the first.
 */
package com.pelmevex.app89296.newforum.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wangjing.utilslibrary.DensityUtils;

/**
 * Even gaps between the cells of the picture grid: 4 dp, or 8 dp for a cover style above
 * single-image (CoverStyle), so bigger covers get more room.
 */
public class AddImageGridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public AddImageGridSpaceItemDecoration(Context context, int style) {
        this.space = DensityUtils.dp2px(context, style > 1 ? 8 : 4);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With 4 columns and space 8 px: column 0 gets left 0 and right 6, column 1 gets 2 and 4,
        // column 3 gets 6 and 0, so each gap between cells adds up to 8.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
