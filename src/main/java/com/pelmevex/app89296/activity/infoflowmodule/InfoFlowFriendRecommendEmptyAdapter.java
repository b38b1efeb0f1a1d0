package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

/**
 * Marks the start of the recommended users; BaseQfDelegateAdapter adds it once, ahead of the first
 * friend recommend module. It has no entity and shows no rows of its own.
 */
public class InfoFlowFriendRecommendEmptyAdapter extends InfoFlowSimpleAdapter<Object> {

    public InfoFlowFriendRecommendEmptyAdapter(Context context) {
        super(context, null, 1220);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void bindRow(SimpleViewHolder holder, int position) {
    }
}
