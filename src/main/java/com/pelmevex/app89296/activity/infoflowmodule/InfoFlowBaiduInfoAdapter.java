package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.base.module.BaseQfDelegateAdapter;
import com.pelmevex.app89296.entity.BaiduInfolEntity;

/**
 * Slot for the Baidu content feed. The Baidu SDK is not part of this build (plain stand-in): the
 * feed never loads, so the slot shows no rows.
 */
public class InfoFlowBaiduInfoAdapter extends InfoFlowSimpleAdapter<BaiduInfolEntity> {
    public BaseQfDelegateAdapter delegateAdapter;

    public InfoFlowBaiduInfoAdapter(Context context, BaiduInfolEntity entity, RecyclerView.RecycledViewPool recycledViewPool,
                                    BaseQfDelegateAdapter delegateAdapter) {
        super(context, entity, 1036);
        this.delegateAdapter = delegateAdapter;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void bindRow(SimpleViewHolder holder, int position) {
    }
}
