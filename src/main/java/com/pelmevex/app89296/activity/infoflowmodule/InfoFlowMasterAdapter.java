/*
 * Featured-user module with one user per row. The row count comes from sizeOf on the entity, and
 * bindRow passes the user at the row's index in getItems() to the holder.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowMasterEntity;

/**
 * Featured users: one row per user.
 */
public class InfoFlowMasterAdapter extends InfoFlowSimpleAdapter<InfoFlowMasterEntity> {

    public InfoFlowMasterAdapter(Context context, InfoFlowMasterEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(context, entity, 1003);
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
