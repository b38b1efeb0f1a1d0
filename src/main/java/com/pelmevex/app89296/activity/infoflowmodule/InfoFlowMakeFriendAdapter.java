/*
 * Dating profile module in a two-column grid. sizeOf on the entity gives the cell count, and each
 * cell binds the profile at its index in getItems().
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowMakeFriendEntity;

/**
 * Dating profiles in a two-column grid.
 */
public class InfoFlowMakeFriendAdapter extends InfoFlowSimpleAdapter<InfoFlowMakeFriendEntity> {

    public InfoFlowMakeFriendAdapter(Context context, InfoFlowMakeFriendEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        // Two columns: 5 profiles fill rows of 2, 2 and 1.
        super(context, entity, 1033, new GridLayoutHelper(2));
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
