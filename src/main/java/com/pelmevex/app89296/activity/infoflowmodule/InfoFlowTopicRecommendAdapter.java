/*
 * Binds each topic item of the entity to one simple row in a linear stack, with the row count
 * taken from sizeOf, so a null entity or list shows no rows.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowTopicRecommendEntity;

/**
 * Recommended topics: one row per topic.
 */
public class InfoFlowTopicRecommendAdapter extends InfoFlowSimpleAdapter<InfoFlowTopicRecommendEntity> {

    public InfoFlowTopicRecommendAdapter(Context context, InfoFlowTopicRecommendEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(context, entity, 1004);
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
