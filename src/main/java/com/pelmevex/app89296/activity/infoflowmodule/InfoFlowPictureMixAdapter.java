/*
 * Shows each item of a picture-mix entity as one row of the shared simple layout, stacked by the
 * default linear helper. The row count comes from sizeOf, so a null entity or a null item list
 * shows nothing.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowPictureMixEntity;

/**
 * Mixed pictures: one picture row per item.
 */
public class InfoFlowPictureMixAdapter extends InfoFlowSimpleAdapter<InfoFlowPictureMixEntity> {

    public InfoFlowPictureMixAdapter(Context context, InfoFlowPictureMixEntity entity) {
        super(context, entity, 203);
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
