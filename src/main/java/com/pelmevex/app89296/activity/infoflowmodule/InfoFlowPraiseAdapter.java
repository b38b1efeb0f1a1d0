/*
 * Shows each entry of a praise entity as one simple row, stacked linearly, with the row count
 * taken from sizeOf so a missing list gives no rows.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowPraiseEntity;

/**
 * Users who liked: one row per user.
 */
public class InfoFlowPraiseAdapter extends InfoFlowSimpleAdapter<InfoFlowPraiseEntity> {

    public InfoFlowPraiseAdapter(Context context, InfoFlowPraiseEntity entity) {
        super(context, entity, 141);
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
