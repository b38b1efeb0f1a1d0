/*
 * Shows the entity's text entrance items as cells of the shared simple row laid out in a grid.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowTxtEntranceEntity;

/**
 * Text entrances in a three-column grid.
 */
public class InfoFlowTxtEntranceAdapter extends InfoFlowSimpleAdapter<InfoFlowTxtEntranceEntity> {

    public InfoFlowTxtEntranceAdapter(Context context, InfoFlowTxtEntranceEntity entity) {
        // Three cells per line: seven entrances give three lines, the last holding one cell.
        super(context, entity, 205, new GridLayoutHelper(3));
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
