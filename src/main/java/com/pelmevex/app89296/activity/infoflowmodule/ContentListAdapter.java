/*
 * Content list module. sizeOf on the entity gives the row count, and each row binds the item at
 * its position in getItems(). It uses the three-argument base constructor, with no layout helper
 * of its own.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.entity.infoflowmodule.ContentListEntiy;

/**
 * Content list in style 2: one cover row per item.
 */
public class ContentListAdapter extends InfoFlowSimpleAdapter<ContentListEntiy> {

    public ContentListAdapter(Context context, ContentListEntiy entity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(context, entity, 1027);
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
