/*
 * Two-column grid module for a content list. sizeOf on the entity gives the cell count, and each
 * cell binds the item at its position in getItems().
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.pelmevex.app89296.entity.infoflowmodule.ContentListEntiy;

/**
 * Content list in style 1: the items as a two-column picture grid.
 */
public class ContentGridAdapter extends InfoFlowSimpleAdapter<ContentListEntiy> {

    public ContentGridAdapter(Context context, ContentListEntiy entity, RecyclerView.RecycledViewPool recycledViewPool) {
        // Cells fill left, then right, so 5 items make three rows with a single cell in the last
        // one.
        super(context, entity, 1028, new GridLayoutHelper(2));
    }

    @Override
    public int getItemCount() {
        return sizeOf(entity);
    }

    @Override
    public void bindRow(SimpleViewHolder holder, int position) {
        holder.bind(entity.getItems().get(position));
    }
}
