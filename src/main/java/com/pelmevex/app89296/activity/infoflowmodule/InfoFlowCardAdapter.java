/*
 * Card module with one row per entry. Rows are counted with sizeOf on the entity, and each is
 * bound by taking the item at the row's index in getItems().
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowCardEntity;

/**
 * Cards: one picture row per card.
 */
public class InfoFlowCardAdapter extends InfoFlowSimpleAdapter<InfoFlowCardEntity> {

    public InfoFlowCardAdapter(Context context, InfoFlowCardEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(context, entity, 1002);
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
