/*
 * Hot pai module. sizeOf on the entity gives the row count, and bindRow binds the post at each
 * row's index in getItems(), so three posts give rows 0 to 2.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowPaiHotEntity;

/**
 * Hot pai posts: one row per post.
 */
public class InfoFlowPaiHotAdapter extends InfoFlowSimpleAdapter<InfoFlowPaiHotEntity> {

    public InfoFlowPaiHotAdapter(Context context, InfoFlowPaiHotEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(context, entity, 1011);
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
