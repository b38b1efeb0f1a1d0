/*
 * Shows each item of a picture-slip entity as one simple row in a linear stack. Each row's
 * picture, title, text and link come from that item.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowPictureSlipEntity;

/**
 * Large swiped pictures, shown as one picture row per item.
 */
public class InfoFlowPictureSlipAdapter extends InfoFlowSimpleAdapter<InfoFlowPictureSlipEntity> {

    public InfoFlowPictureSlipAdapter(Context context, InfoFlowPictureSlipEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(context, entity, 1001);
    }

    @Override
    public int getItemCount() {
        return sizeOf(entity);
    }

    @Override
    public void bindRow(SimpleViewHolder holder, int position) {
        // position is always below getItemCount, which is zero for a null list, so get never reads
        // past the items.
        holder.bind(entity.getItems().get(position));
    }
}
