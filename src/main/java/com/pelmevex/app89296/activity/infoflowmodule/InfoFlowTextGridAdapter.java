/*
 * Shows the entity's text link items as cells of the shared simple row laid out in a grid.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowTextGridEntity;

/**
 * Text links in a four-column grid.
 */
public class InfoFlowTextGridAdapter extends InfoFlowSimpleAdapter<InfoFlowTextGridEntity> {

    public InfoFlowTextGridAdapter(Context context, InfoFlowTextGridEntity entity) {
        // Four cells per line: ten items fill two full lines and a third line of two cells.
        super(context, entity, 2106, new GridLayoutHelper(4));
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
