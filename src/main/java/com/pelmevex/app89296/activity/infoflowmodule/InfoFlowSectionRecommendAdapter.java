/*
 * Shows each section item of the entity as one simple row in a linear stack. The number of rows is
 * the length of the item list, or zero when the entity or its list is null.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowSectionRecommendEntity;

/**
 * Recommended forum sections: one row per section.
 */
public class InfoFlowSectionRecommendAdapter extends InfoFlowSimpleAdapter<InfoFlowSectionRecommendEntity> {

    public InfoFlowSectionRecommendAdapter(Context context, InfoFlowSectionRecommendEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(context, entity, 1005);
    }

    @Override
    public int getItemCount() {
        return sizeOf(entity);
    }

    @Override
    public void bindRow(SimpleViewHolder holder, int position) {
        // Called only for positions below getItemCount, so the list is non-null here.
        holder.bind(entity.getItems().get(position));
    }
}
