/*
 * Binds the special entity itself, not a list, to a single row: its title and description as text,
 * no picture, and its direct as the tap target, so an empty direct leaves the heading untappable.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowSpecialEntity;

/**
 * The heading of a special, above the modules it groups. One row.
 */
public class InfoFlowSpecialTopAdapter extends InfoFlowSimpleAdapter<InfoFlowSpecialEntity> {

    public InfoFlowSpecialTopAdapter(Context context, InfoFlowSpecialEntity entity) {
        super(context, entity, 115);
    }

    @Override
    public int getItemCount() {
        // Always one, whatever the entity holds.
        return 1;
    }

    @Override
    public void bindRow(SimpleViewHolder holder, int position) {
        holder.bind(entity.getTitle(), entity.getDesc(), null, entity.getDirect());
    }
}
