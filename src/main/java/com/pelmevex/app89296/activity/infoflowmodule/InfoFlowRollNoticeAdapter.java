/*
 * Binds each notice item of the entity to one simple row stacked linearly. Notices without a
 * picture hide the picture view, and an empty link leaves the row untappable.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowRollNoticeEntity;

/**
 * Rolling notices, shown as one text row per notice.
 */
public class InfoFlowRollNoticeAdapter extends InfoFlowSimpleAdapter<InfoFlowRollNoticeEntity> {

    public InfoFlowRollNoticeAdapter(Context context, InfoFlowRollNoticeEntity entity) {
        super(context, entity, 206);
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
