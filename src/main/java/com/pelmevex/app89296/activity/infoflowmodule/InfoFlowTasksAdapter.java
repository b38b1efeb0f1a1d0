/*
 * Binds each task item of the entity to one simple row, stacked linearly, with its picture, title,
 * text and link; the row count follows the item list, or is zero when it is null.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowTasksEntity;

/**
 * Tasks: one row per task, its reward line below the title.
 */
public class InfoFlowTasksAdapter extends InfoFlowSimpleAdapter<InfoFlowTasksEntity> {

    public InfoFlowTasksAdapter(Context context, InfoFlowTasksEntity entity) {
        super(context, entity, 216);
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
