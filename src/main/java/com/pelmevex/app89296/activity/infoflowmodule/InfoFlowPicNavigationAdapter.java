/*
 * Picture navigation module in a two-column grid. sizeOf on the entity gives the cell count, and
 * each cell binds the entry at its index in getItems().
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowPicNavigationEntity;

/**
 * Picture navigation entries in a two-column grid.
 */
public class InfoFlowPicNavigationAdapter extends InfoFlowSimpleAdapter<InfoFlowPicNavigationEntity> {

    public InfoFlowPicNavigationAdapter(Context context, InfoFlowPicNavigationEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        // Two columns: 6 entries make three full rows.
        super(context, entity, 1031, new GridLayoutHelper(2));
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
