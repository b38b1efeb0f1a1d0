/*
 * Single-row module for one article with a picture. getItemCount is fixed at 1, so bindRow ignores
 * the position and binds the same entity every time.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import com.pelmevex.app89296.base.module.BaseQfDelegateAdapter;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowListEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

/**
 * An article with one picture: cover, title and summary. One row.
 */
public class InfoFlowOneImageAdapter extends InfoFlowSimpleAdapter<InfoFlowListEntity> {
    public BaseQfDelegateAdapter delegateAdapter;
    public List<QfModuleAdapter> moduleAdapters;

    public InfoFlowOneImageAdapter(Context context, InfoFlowListEntity entity, BaseQfDelegateAdapter delegateAdapter,
            List<QfModuleAdapter> moduleAdapters) {
        super(context, entity, 112);
        this.delegateAdapter = delegateAdapter;
        this.moduleAdapters = moduleAdapters;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void bindRow(SimpleViewHolder holder, int position) {
        // All four slots are filled here, unlike the banner and no-image adapters, which pass null
        // for the summary or the cover.
        holder.bind(entity.getTitle(), entity.getDesc(), entity.getCover(), entity.getDirect());
    }
}
