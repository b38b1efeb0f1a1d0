/*
 * Big picture banner module laid out as plain rows. sizeOf on the entity gives the row count, and
 * each row binds the item at its index in getItems() rather than paging through a carousel.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowBigPicBannerEntity;

/**
 * Large picture carousel, shown as one picture row per item.
 */
public class InfoFlowBigPicBannerAdapter extends InfoFlowSimpleAdapter<InfoFlowBigPicBannerEntity> {

    public InfoFlowBigPicBannerAdapter(Context context, InfoFlowBigPicBannerEntity entity) {
        super(context, entity, 2103);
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
