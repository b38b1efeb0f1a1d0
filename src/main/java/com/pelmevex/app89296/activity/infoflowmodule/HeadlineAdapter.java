/*
 * Headline module. sizeOf on the entity gives the row count, and bindRow passes the item at each
 * row's index in getItems() to the holder.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import com.pelmevex.app89296.entity.infoflowmodule.HeadlineBannerEntiy;

/**
 * Headlines: one row per headline.
 */
public class HeadlineAdapter extends InfoFlowSimpleAdapter<HeadlineBannerEntiy> {

    public HeadlineAdapter(Context context, HeadlineBannerEntiy entity) {
        super(context, entity, 2102);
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
