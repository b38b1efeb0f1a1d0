/*
 * Hot video module. sizeOf on the entity sets how many rows there are, and each row binds the
 * video at its index in getItems().
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowHotVideoEntity;

/**
 * Hot videos: one cover row per video.
 */
public class InfoFlowHotVideoAdapter extends InfoFlowSimpleAdapter<InfoFlowHotVideoEntity> {

    public InfoFlowHotVideoAdapter(Context context, InfoFlowHotVideoEntity entity) {
        super(context, entity, 219);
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
