/*
 * Binds each topic item of the entity to one simple row in a linear stack; the row count is the
 * length of the item list, or zero when it is null.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.entity.infoflowmodule.TextTopicEntiy;

/**
 * Topics as text: one row per topic.
 */
public class TextTopicAdapter extends InfoFlowSimpleAdapter<TextTopicEntiy> {

    public TextTopicAdapter(Context context, TextTopicEntiy entity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(context, entity, 1026);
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
