/*
 * Recommended-user module. sizeOf on the entity gives the row count, and bindRow binds the user at
 * each row's index in getItems().
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowFriendRecommendEntity;

/**
 * Recommended users: one row per user.
 */
public class InfoFlowFriendRecommendAdapter extends InfoFlowSimpleAdapter<InfoFlowFriendRecommendEntity> {

    public InfoFlowFriendRecommendAdapter(Context context, InfoFlowFriendRecommendEntity entity) {
        super(context, entity, 122);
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
