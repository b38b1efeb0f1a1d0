// Stand-in for the maker's module library adapter of a pai post module (type 121): one row with the
// author and the text; tapping it opens the post's link.
package com.qianfan.module.adapter.a_121;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowSimpleAdapter;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowPaiEntity;

import callback.DelegateAdapterCallback;

public class InfoFlowPaiAdapter extends InfoFlowSimpleAdapter<InfoFlowPaiEntity> {
    public FragmentManager fragmentManager;
    /** The list holding this row, told when the post or its author's rows are to go. */
    public DelegateAdapterCallback callback;

    public InfoFlowPaiAdapter(Context context, InfoFlowPaiEntity entity, FragmentManager fragmentManager, DelegateAdapterCallback callback) {
        super(context, entity, 121);
        this.fragmentManager = fragmentManager;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void bindRow(SimpleViewHolder holder, int position) {
        holder.bind(entity.getNickname(), entity.getContent(), null, entity.getDirect());
    }
}
