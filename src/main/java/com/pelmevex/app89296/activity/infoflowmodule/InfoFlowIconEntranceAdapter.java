/*
 * Icon entrance module built directly on QfModuleAdapter rather than InfoFlowSimpleAdapter. It
 * lays the entity's items out five to a grid row and counts them with
 * InfoFlowSimpleAdapter.sizeOf. It inflates one item layout per cell and binds the item at each
 * position. Every cell reports the same view type, so all holders are the same kind.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.infoflowmodule.viewholder.InfoFlowIconEntranceViewHolder;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowIconEntranceEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

/**
 * Icon entrances in a grid of five columns, one cell per item.
 */
public class InfoFlowIconEntranceAdapter extends QfModuleAdapter<InfoFlowIconEntranceEntity, InfoFlowIconEntranceViewHolder> {
    public Context context;
    public InfoFlowIconEntranceEntity entity;
    public RecyclerView.RecycledViewPool recycledViewPool;

    public InfoFlowIconEntranceAdapter(Context context, InfoFlowIconEntranceEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        this.context = context;
        this.entity = entity;
        this.recycledViewPool = recycledViewPool;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Five columns: 12 icons make rows of 5, 5 and 2.
        return new GridLayoutHelper(5);
    }

    @Override
    public InfoFlowIconEntranceEntity getEntity() {
        return entity;
    }

    @Override
    public int getItemCount() {
        return InfoFlowSimpleAdapter.sizeOf(entity);
    }

    @Override
    public int getItemViewType(int position) {
        // Shared with ClassifyInfoAdapter; both make the same holder.
        return 1000;
    }

    @Override
    public InfoFlowIconEntranceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the view its layout params, while the
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_flow_icon_entrance, parent, false);
        return new InfoFlowIconEntranceViewHolder(view);
    }

    @Override
    public void bindData(@NonNull InfoFlowIconEntranceViewHolder holder, int position, int viewType) {
        // position indexes getItems() directly, running from 0 to the count minus 1.
        holder.bind(entity.getItems().get(position));
    }
}
